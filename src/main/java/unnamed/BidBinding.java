/*
 * Groups the views of the bid_disawar layout so the disawar bid screen reaches them through one
 * object; it holds final references only and has no behaviour.
 */
package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Views of bid_disawar: the entry and cart list, the message banner and the review footer. */
public final class BidBinding {
    public final LinearLayout root;
    public final TextView bets;
    public final LinearLayout dock;
    public final LinearLayout footer;
    public final RecyclerView list;
    public final BannerStyle message;
    public final Button review;
    public final TextView total;

    /**
     * Each view is stored exactly as passed, with no null check, so every argument must already be
     * found in the inflated layout.
     */
    public BidBinding(LinearLayout root, TextView bets, LinearLayout dock, LinearLayout footer, RecyclerView list,
            BannerStyle message, Button review, TextView total) {
        this.root = root;
        this.bets = bets;
        this.dock = dock;
        this.footer = footer;
        this.list = list;
        this.message = message;
        this.review = review;
        this.total = total;
    }
}
