package unnamed;

import android.view.View;

/** A bid row of BidSlipAdapter: its views and the id of the bid it shows. */
public final class BidSlipViewHolder extends CallbackKey {
    public BidSlipViews views;
    public String title;

    public BidSlipViewHolder(View itemView) {
        super(itemView);
    }
}
