package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The bid screen as its handlers see it (BetController, MultiCallback, ShowDialogTask,
 * SwitchRunnable, TaskCallable): the market and game, the method, the cart, the notice and the
 * pending-reply state. BetSlipFragment is the screen.
 */
public abstract class BidFragment extends PushedScreenFragment {
    public BidResult market;
    public String marketId;
    /** The game bid on; null when the market has no such game. */
    public RouteInfo game;
    /** The entry method picked (easy, bulk, special), kept across views. */
    public String selectedMethod;
    public ResultMessage notice;
    public GameState specialSection;
    /** True while a submit reply is awaited: back is blocked and the cart cannot be edited. */
    public boolean awaitingReply;
    /** The cart, replaced as a whole and never changed in place. */
    public List bids = Collections.EMPTY_LIST;
    /** The points typed in the bulk header, kept across mode switches. */
    public String bulkNote = "";

    /** The session the game's bets go to ("open" or "close"). */
    public abstract String getBetKey();

    /** The balance and the per-bet limits now. */
    public abstract BetLimits createSnapshot();

    /** Shows a notice, or hides it with null. */
    public abstract void setNotice(ResultMessage notice);

    /** Replaces the cart; true skips recomputing the special and bulk totals. */
    public abstract void setBids(List bids, boolean skipTotals);

    /** Shows or hides the notice as it is now. */
    public abstract void updateNotice();

    /** Shows the sections of the method now in force. */
    public abstract void rebuildSections();
}
