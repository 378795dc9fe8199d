/*
 * The constructor only stores each view as given and looks nothing up, so whoever builds it must
 * already have found every view, including the banner's own views.
 */
package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Views of bid_matka: the section list, the message banner and the submit bar. */
public final class BetSlipBinding {
    public final LinearLayout root;
    public final LinearLayout dock;
    public final RecyclerView list;
    /**
     * A kind-0 BannerStyle, the dismissible message with its icon, text and close button, as
     * BannerStyle.bind makes from the included bid_message.
     */
    public final BannerStyle message;
    public final Button submit;
    public final LinearLayout submitBar;
    public final TextView submitCaption;
    public final LinearLayout submitSummary;
    public final TextView submitTotal;

    public BetSlipBinding(LinearLayout root, LinearLayout dock, RecyclerView list, BannerStyle message, Button submit,
            LinearLayout submitBar, TextView submitCaption, LinearLayout submitSummary, TextView submitTotal) {
        this.root = root;
        this.dock = dock;
        this.list = list;
        this.message = message;
        this.submit = submit;
        this.submitBar = submitBar;
        this.submitCaption = submitCaption;
        this.submitSummary = submitSummary;
        this.submitTotal = submitTotal;
    }
}
