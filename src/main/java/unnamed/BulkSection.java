/*
 * Builds a grid of tappable cells from the first bet option of a game and toggles their numbers in
 * the cart of BetSlipFragment. The cells are fixed at construction, while bids, the points in the
 * cart by number, is replaced from outside and read on each bind to show points and the selected
 * state. A tap reads the cell index stored as the view tag, then either filters the cart or
 * validates the bulk points and merges new bets. Both paths hand a new list to setBids and clear
 * the notice.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnonix.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The bulk grid of BetSlipFragment: a cell per number of the game (digits, jodis), or for pannas a
 * cell per digit-sum group. A tap adds the cell's numbers at the bulk points, or removes them when
 * they are all in the cart already.
 */
public final class BulkSection extends RecyclerAdapter<CallbackKey> implements View.OnClickListener {
    /** Below the view types of the bid sections and the cart. */
    public static final int CELL = 30;

    public final BetController controller;
    public final boolean grouped;
    /** The cells: each a list of the numbers it bids on. */
    public final List items;
    /** Points in the cart by number, for this game and session. */
    public Map bids = Collections.EMPTY_MAP;

    public BulkSection(List options, BetController controller) {
        this.controller = controller;
        // Only the first option is read; an empty options list throws IndexOutOfBoundsException.
        BetOption option = (BetOption) options.get(0);
        this.grouped = option.multiple;
        ArrayList cells = new ArrayList();
        if (this.grouped) {
            // Grouped options give one cell per list returned by DigitSets.groupByDigitSum;
            // otherwise each value gets its own one-number cell.
            cells.addAll(DigitSets.groupByDigitSum(option.values));
        } else {
            for (int i = 0; i < option.values.size(); i++) {
                cells.add(Collections.singletonList(option.values.get(i)));
            }
        }
        this.items = Collections.unmodifiableList(cells);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return CELL;
    }

    @Override
    public CallbackKey onCreateViewHolder(ViewGroup parent, int viewType) {
        View cell = LayoutInflater.from(parent.getContext()).inflate(R.layout.bid_bulk_cell, parent, false);
        cell.setOnClickListener(this);
        return new GameViewHolder(cell);
    }

    @Override
    public void onBindViewHolder(CallbackKey holder, int position) {
        List numbers = (List) this.items.get(position);
        long points = 0;
        int inCart = 0;
        for (int i = 0; i < numbers.size(); i++) {
            // Values of bids are read as Long, and a number absent from the map adds nothing. A
            // cell of three numbers with two in the cart at 10 and 20 shows 30 and is selected.
            Long p = (Long) this.bids.get(numbers.get(i));
            if (p != null) {
                points += p;
                inCart++;
            }
        }
        View cell = holder.itemView;
        // The tag lets onClick, which all cells share, find the bound position.
        cell.setTag(position);
        String label = this.grouped ? "Sum " + position : (String) numbers.get(0);
        ((TextView) cell.findViewById(R.id.bulk_number)).setText(label);
        TextView pointsView = cell.findViewById(R.id.bulk_points);
        pointsView.setText(inCart > 0 ? AppState.formatAmount(points) : "");
        cell.setSelected(inCart > 0);
        cell.setContentDescription(label + (inCart > 0 ? ", " + AppState.formatAmount(points) + " points" : ""));
    }

    @Override
    public void onClick(View cell) {
        BetSlipFragment fragment = (BetSlipFragment) this.controller.fragment;
        if (fragment.awaitingReply) {
            return;
        }
        List numbers = (List) this.items.get((Integer) cell.getTag());
        RouteInfo game = fragment.game;
        // Bets go to the session the game's mode picks, and removal matches that same session.
        String session = game.pickByMode(fragment.openSessionType, fragment.closeSessionType);
        boolean all = true;
        for (int i = 0; i < numbers.size(); i++) {
            // A cell with no numbers counts as all present and takes the removal path.
            all &= this.bids.containsKey(numbers.get(i));
        }
        if (all) {
            // Every number is in the cart: the tap takes them out again.
            ArrayList kept = new ArrayList();
            for (int i = 0; i < fragment.bids.size(); i++) {
                BetEntry bid = (BetEntry) fragment.bids.get(i);
                // Only bets of this game, session and cell are dropped; the rest of the cart keeps
                // its order.
                boolean mine = bid.type.equals(game.name) && bid.action.equals(session) && numbers.contains(bid.number);
                if (!mine) {
                    kept.add(bid);
                }
            }
            FeedbackUtils.tap(cell.getContext());
            fragment.setBids(Collections.unmodifiableList(kept), false);
            fragment.setNotice(null);
            return;
        }
        BetLimits limits = fragment.createSnapshot();
        PriceResult price = BidUtils.validatePoints(limits.minPoints, limits.maxPoints, fragment.bulkNote);
        if (price.error != null) {
            fragment.showError(price.error);
            return;
        }
        // Every number of the cell is included, also those already in the cart; how they combine
        // is left to mergeBids.
        ArrayList pending = new ArrayList(numbers.size());
        for (int i = 0; i < numbers.size(); i++) {
            pending.add(BidUtils.newBet(game.name, (String) numbers.get(i), null, session, price.points));
        }
        // All pending bets share one session, so the first one stands for the whole cell.
        if (game.mode != 4 && "open".equals(((BetEntry) pending.get(0)).action) && !fragment.isOpenSessionActive()) {
            fragment.showError("The Open session has closed for this market");
            return;
        }
        CartResult result = ViewUtils.mergeBids(fragment.bids, pending, limits);
        if (!result.ok) {
            fragment.showError(result.error);
            return;
        }
        FeedbackUtils.tap(cell.getContext());
        fragment.setBids(result.rows, false);
        fragment.setNotice(null);
    }
}
