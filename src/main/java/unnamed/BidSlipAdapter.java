/*
 * Feeds a RecyclerView-style list of bids: position 0 is always a header, and below it comes
 * either one placeholder row when rows is empty or one row per entry of rows. getItemViewType
 * decides the kind of each position. onCreateViewHolder inflates the matching layout and, for bid
 * rows, looks up the four child views those rows need. onBindViewHolder fills only bid rows from
 * rows. The enabled flag is read at bind time to dim and disable each remove button, so the list
 * must be rebound after changing it or rows for the change to show.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonix.R;

import java.util.Collections;
import java.util.List;

public final class BidSlipAdapter extends RecyclerAdapter {
    private static final int TYPE_BID = 15;
    private static final int TYPE_EMPTY = 16;
    private static final int TYPE_HEADER = 14;

    public final String gameType;
    public List rows = Collections.EMPTY_LIST;
    public boolean enabled = true;
    public final ComponentHolder listener;

    public BidSlipAdapter(String gameType, ComponentHolder listener) {
        this.gameType = gameType;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        // Counts the header plus at least one body row: an empty rows gives 2 (header and
        // placeholder), and three rows give 4.
        return Math.max(rows.size(), 1) + 1;
    }

    @Override
    public final int getItemViewType(int i) {
        if (i == 0) {
            return TYPE_HEADER;
        }
        // While rows is empty every non-zero position is the placeholder; otherwise position i
        // shows rows[i - 1].
        if (rows.isEmpty()) {
            return TYPE_EMPTY;
        }
        return TYPE_BID;
    }

    @Override
    public final void onBindViewHolder(CallbackKey viewHolder, int i) {
        // Header and placeholder rows carry no data, so there is nothing to bind for them.
        if (getItemViewType(i) != TYPE_BID) {
            return;
        }
        BidSlipViewHolder holder = (BidSlipViewHolder) viewHolder;
        // Shifted by one because position 0 is the header.
        BidRow bidRow = (BidRow) rows.get(i - 1);
        String title = bidRow.title;
        String digits = bidRow.digits;
        holder.title = title;
        ViewUtils.setTextView((TextView) holder.views.digit, digits);
        ViewUtils.setTextView((TextView) holder.views.amount, Formats.formatAmount(bidRow.amount));
        ((ImageButton) holder.views.remove).setEnabled(enabled);
        ((ImageButton) holder.views.remove).setAlpha(enabled ? 1F : 0.4F);
        ((ImageButton) holder.views.remove).setContentDescription(holder.itemView.getContext().getString(R.string.bid_remove_fmt, digits));
    }

    @Override
    public final CallbackKey onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if (i == TYPE_HEADER) {
            View inflate = layoutInflater.inflate(R.layout.bid_slip_head, parent, false);
            ViewUtils.setRowPadding(inflate, 18F, 4F);
            return new BidSlipViewHolder(inflate);
        }
        if (i == TYPE_EMPTY) {
            View inflate2 = layoutInflater.inflate(R.layout.bid_slip_empty, parent, false);
            ViewUtils.setRowPadding(inflate2, 4F, 4F);
            return new BidSlipViewHolder(inflate2);
        }
        // resourceId always holds the ID currently being looked up, so if a lookup fails the log
        // names the first missing view.
        int resourceId = R.id.amount;
        View inflate3 = layoutInflater.inflate(R.layout.bid_slip_row, parent, false);
        TextView textView = (TextView) ViewFinder.findView(inflate3, R.id.amount);
        if (textView != null) {
            resourceId = R.id.digit;
            TextView textView2 = (TextView) ViewFinder.findView(inflate3, R.id.digit);
            if (textView2 != null) {
                resourceId = R.id.remove;
                ImageButton imageButton = (ImageButton) ViewFinder.findView(inflate3, R.id.remove);
                if (imageButton != null) {
                    resourceId = R.id.type;
                    TextView textView3 = (TextView) ViewFinder.findView(inflate3, R.id.type);
                    if (textView3 != null) {
                        // The root of bid_slip_row is cast to LinearLayout, which throws
                        // ClassCastException if the layout's root is another type.
                        LinearLayout linearLayout = (LinearLayout) inflate3;
                        BidSlipViews bidSlipViews = new BidSlipViews(linearLayout, textView, textView2, imageButton, textView3);
                        ViewUtils.setRowPadding(linearLayout, 4F, 4F);
                        ViewUtils.applyRowStyle(linearLayout);
                        BidSlipViewHolder viewHolder = new BidSlipViewHolder(linearLayout);
                        viewHolder.views = bidSlipViews;
                        // The type label is set once, when the row is created, to the adapter's
                        // fixed gameType rather than on each bind.
                        textView3.setText(gameType);
                        imageButton.setOnClickListener(new ClickAdapter(this, viewHolder, (byte) 8));
                        return viewHolder;
                    }
                }
            }
        }
        // Reached when any of the four views is absent; the method then returns null instead of a
        // holder.
        Logger2.error("Missing required view with ID: ".concat(inflate3.getResources().getResourceName(resourceId)));
        return null;
    }
}
