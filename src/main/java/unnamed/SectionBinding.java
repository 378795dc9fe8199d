/*
 * Holds the views of one BetSlipFragment section, built through whichever of two constructors
 * matches the inflated layout. Root is set in both cases, while each constructor fills only its
 * own block of fields.
 */
package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonix.ui.widget.SegmentedTabs;

/**
 * Views of a BetSlipFragment section: bid_header (balance strip, banners, session toggle, method
 * tabs) or bid_form (fields, notice, points and the preview). The other layout's fields stay null.
 */
public final class SectionBinding {
    /**
     * Final fields must be set by every constructor, so only root is final; the other fields are
     * not, which lets each constructor leave the other block unassigned.
     */
    public final LinearLayout root;
    // bid_header
    public TextView available;
    public BannerStyle closed;
    public LinearLayout controls;
    public TextView date;
    public TextView inCart;
    public TextView limits;
    public SegmentedTabs methods;
    public BannerStyle openBlocked;
    public SessionBinding session;
    public LinearLayout strip;
    // bid_form
    public Button submitButton;
    public LinearLayout rows;
    public LinearLayout noteContainer;
    public TextView noteView;
    public BidSlipViews slipViews;
    public LinearLayout contentView;
    public TextView gameLabel;
    public TextView unitPrice;
    public TextView selectionsView;
    public TextView totalView;

    /**
     * Several parameters share the TextView or LinearLayout type, so argument order is not checked
     * by the compiler.
     */
    public SectionBinding(LinearLayout root, TextView available, BannerStyle closed, LinearLayout controls, TextView date,
            TextView inCart, TextView limits, SegmentedTabs methods, BannerStyle openBlocked, SessionBinding session,
            LinearLayout strip) {
        this.root = root;
        this.available = available;
        this.closed = closed;
        this.controls = controls;
        this.date = date;
        this.inCart = inCart;
        this.limits = limits;
        this.methods = methods;
        this.openBlocked = openBlocked;
        this.session = session;
        this.strip = strip;
    }

    /**
     * Parameter names differ from the fields they fill: add goes to submitButton, fields to rows,
     * notice to noteContainer, points to slipViews, preview to contentView, previewCount to
     * gameLabel, previewEach to unitPrice, previewList to selectionsView and previewTotal to
     * totalView.
     */
    public SectionBinding(LinearLayout root, Button add, LinearLayout fields, LinearLayout notice, TextView noticeText,
            BidSlipViews points, LinearLayout preview, TextView previewCount, TextView previewEach, TextView previewList,
            TextView previewTotal) {
        this.root = root;
        this.submitButton = add;
        this.rows = fields;
        this.noteContainer = notice;
        this.noteView = noticeText;
        this.slipViews = points;
        this.contentView = preview;
        this.gameLabel = previewCount;
        this.unitPrice = previewEach;
        this.selectionsView = previewList;
        this.totalView = previewTotal;
    }
}
