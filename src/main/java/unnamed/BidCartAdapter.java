/*
 * Backs a bid cart list: a header with the bid count and a clear control, one row per visible bid,
 * an optional show-all toggle and an optional footer. Callers set allBids, visibleBids and the
 * flags directly, and getItemCount and getItemViewType derive the row layout from those fields.
 * onCreateViewHolder inflates each layout and checks for its required views, then onBindViewHolder
 * fills it from the current fields. When enabled is false, the clear text and the remove buttons
 * are disabled, and the remove buttons are also dimmed.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnonix.R;

import java.util.Collections;
import java.util.List;

public final class BidCartAdapter extends RecyclerAdapter {

    /**
     * View type codes returned by getItemViewType and switched on when creating and binding rows.
     */
    private static final int ROW_HEADER = 10;
    private static final int ROW_BID = 11;
    private static final int ROW_MORE = 12;
    private static final int ROW_FOOTER = 13;

    /**
     * allBids drives the header count and the show-all text; visibleBids is the slice actually
     * drawn as rows, starting out as the same empty list.
     */
    @NonNull public List<BetEntry> allBids     = Collections.emptyList();
    @NonNull public List<BetEntry> visibleBids = allBids;
    /**
     * Adds the show-all row after the bid rows.
     */
    public boolean hasMore;
    /**
     * Only changes the show-all row's text between the show-fewer string and "Show all N bids".
     */
    public boolean expanded;
    /**
     * Null removes the footer row from the count.
     */
    @Nullable public String footerText;
    public boolean enabled = true;
    // Shows the Open/Close chip on bid rows.
    public boolean showKind;
    // Shows the bid type label on bid rows.
    public boolean showSession;
    @NonNull public final BetSubmitter listener;

    public BidCartAdapter(@NonNull BetSubmitter listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // An empty cart shows nothing at all, not even a set footer.
        if (allBids.isEmpty()) return 0;
        // Example: 3 visible bids, hasMore true and a footer give 1 + 3 + 1 + 1 = 6 rows.
        return 1                                            // header
                + visibleBids.size()                           // bid rows
                + (hasMore ? 1 : 0)                            // "show all" row
                + (footerText != null ? 1 : 0);                // footer / summary
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header, so bids occupy 1..visibleBids.size(); with 3 visible bids and
        // hasMore, position 4 is the show-all row and position 5 the footer.
        if (position == 0) return ROW_HEADER;
        if (position <= visibleBids.size()) return ROW_BID;
        if (hasMore && position == 1 + visibleBids.size()) return ROW_MORE;
        // Any position past the bids that is not the show-all row maps to the footer.
        return ROW_FOOTER;
    }

    @Override
    public CallbackKey onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inf = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ROW_HEADER: {
                View v = inf.inflate(R.layout.bid_cart_head, parent, false);
                // id always holds the last view looked up, so the error below names the first one
                // that is missing.
                int id = R.id.clear;
                TextView clear = (TextView) ViewFinder.findView(v, R.id.clear);
                if (clear != null) {
                    id = R.id.count;
                    TextView count = (TextView) ViewFinder.findView(v, R.id.count);
                    if (count != null) {
                        CoreHelper binding = new CoreHelper((LinearLayout) v, clear, count);
                        ViewUtils.applyPadding((LinearLayout) v, 18, 4);
                        ViewUtils.applyDefaults((LinearLayout) v);
                        GameViewHolder holder = new GameViewHolder((LinearLayout) v);
                        holder.gameData = binding;
                        // The clear view and the show-all row both use CartActionListener, told
                        // apart by the byte argument.
                        clear.setOnClickListener(new CartActionListener(this, (byte) 0));
                        return holder;
                    }
                }
                // A layout missing a required view is reported and yields a null holder.
                Logger2.reportError("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
                return null;
            }
            case ROW_BID: {
                View v = inf.inflate(R.layout.bid_cart_row, parent, false);
                int id = R.id.kind;
                TextView kind = (TextView) ViewFinder.findView(v, R.id.kind);
                if (kind != null) {
                    id = R.id.num;
                    TextView num = (TextView) ViewFinder.findView(v, R.id.num);
                    if (num != null) {
                        id = R.id.points;
                        TextView pts = (TextView) ViewFinder.findView(v, R.id.points);
                        if (pts != null) {
                            id = R.id.remove;
                            ImageButton rm = (ImageButton) ViewFinder.findView(v, R.id.remove);
                            if (rm != null) {
                                id = R.id.session;
                                TextView sess = (TextView) ViewFinder.findView(v, R.id.session);
                                if (sess != null) {
                                    HomeInformationBinding binding = new HomeInformationBinding((LinearLayout) v, kind, num, pts, rm, sess);
                                    ViewUtils.applyPadding((LinearLayout) v, 4, 4);
                                    ViewUtils.applyDefaults((LinearLayout) v);
                                    GameViewHolder holder = new GameViewHolder((LinearLayout) v);
                                    holder.clickHandler = binding;
                                    // The remove listener gets the holder as well as the adapter.
                                    rm.setOnClickListener(new ClickAdapter(this, holder, (byte) 1));
                                    return holder;
                                }
                            }
                        }
                    }
                }
                Logger2.reportError("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
                return null;
            }
            case ROW_MORE: {
                View v = inf.inflate(R.layout.bid_cart_more, parent, false);
                ViewUtils.applyPadding(v, 4, 0);
                // The show-all row is kept out of focus but still takes clicks.
                v.setFocusable(false);
                v.setOnClickListener(new CartActionListener(this, (byte) 1));
                return new GameViewHolder(v);
            }
            // Covers the footer and any other view type.
            default: {
                View v = inf.inflate(R.layout.bid_cart_foot, parent, false);
                ViewUtils.applyPadding(v, 6, 4);
                return new GameViewHolder(v);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CallbackKey holder, int pos) {
        GameViewHolder gvh = (GameViewHolder) holder;
        // The type is worked out again from the position, so binding follows the current fields,
        // not the type the holder was created with.
        switch (getItemViewType(pos)) {
            case ROW_HEADER: {
                // The header counts all bids, not only the visible ones.
                ViewUtils.setText((TextView) gvh.gameData.second, String.valueOf(allBids.size()));
                ((TextView) gvh.gameData.first).setEnabled(enabled);
                ((TextView) gvh.gameData.second).setContentDescription(
                        BidUtils.pluralize("bid", allBids.size()).concat(" in the cart"));
                break;
            }
            case ROW_BID: {
                // Bid rows start at position 1, so pos - 1 indexes visibleBids.
                BetEntry b = (BetEntry) visibleBids.get(pos - 1);
                final HomeInformationBinding row = gvh.clickHandler;
                gvh.title = b.id;
                final String action = b.action;

                ViewUtils.setText((TextView) row.kind, b.getKindLabel());
                // Type sub-label; null means nothing to show.
                String typeLabel = showSession
                        ? ViewFinder.formatType(b.type) : null;
                ((TextView) row.session).setVisibility(
                        typeLabel != null ? View.VISIBLE : View.GONE);
                // typeLabel is null when showSession is off or formatType returns null; the
                // session view is then hidden.
                if (typeLabel != null) ViewUtils.setText((TextView) row.session, typeLabel);
                // Open/Close pill.
                ((TextView) row.chip).setVisibility(
                        showKind ? View.VISIBLE : View.GONE);
                // Only an action equal to "close" gets the Close text, background and white text;
                // any other action, null included, shows as Open.
                if (showKind) {
                    ViewUtils.setText((TextView) row.chip,
                            "close".equals(action) ? "Close" : "Open");
                    ((TextView) row.chip).setBackgroundResource(
                            "close".equals(action) ? R.drawable.bid_bg_pill_close
                                    : R.drawable.bg_chip_red);
                    ((TextView) row.chip).setTextColor(
                            ((TextView) row.chip).getContext().getColor(
                                    "close".equals(action) ? R.color.white : R.color.brand_dark));
                }
                // Point badge.
                ViewUtils.setText((TextView) row.points, AppState.formatAmount(b.amount));
                ((ImageButton) row.remove).setEnabled(enabled);
                ((ImageButton) row.remove).setAlpha(enabled ? 1f : 0.4f);
                ((ImageButton) row.remove).setContentDescription(
                        ((ImageButton) row.remove).getContext()
                                .getString(R.string.bid_remove_fmt, b.getKindLabel()));
                break;
            }
            case ROW_MORE: {
                // Collapsed, the text counts allBids, e.g. "Show all 12 bids".
                View item = gvh.itemView;
                ((TextView) item).setText(expanded
                        ? item.getContext().getString(R.string.bid_show_fewer)
                        : "Show all " + allBids.size() + " bids");
                break;
            }
            // A null footer binds as empty text.
            default: {
                ((TextView) gvh.itemView).setText(footerText != null ? footerText : "");
                break;
            }
        }
    }
}
