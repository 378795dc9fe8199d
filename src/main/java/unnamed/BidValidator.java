package unnamed;

import java.util.List;

/** The checks made on the cart just before the review, against the fresh balance and limits. */
public abstract class BidValidator {

    /**
     * The first problem of the cart, or null: no status, the market closed, open bids once the open
     * session has closed, a bid outside the limits, or a total above the balance.
     */
    public static String firstError(BetSlipFragment fragment, BidResponse status, int openCount) {
        if (status == null) {
            return "We could not check your points. Try again.";
        }
        if (BidCalculator.isMarketClosed(fragment.currentMarket)) {
            return "This market is closed, so bids can no longer be placed.";
        }
        if (openCount > 0 && fragment.game.mode != 4 && !fragment.isOpenSessionActive()) {
            return "The Open session has closed for this market. Remove the Open bids to go on.";
        }
        List bids = fragment.bids;
        for (int i = 0; i < bids.size(); i++) {
            long amount = ((BetEntry) bids.get(i)).amount;
            if ((!Double.isNaN(status.minBid) && amount < status.minBid)
                    || (!Double.isNaN(status.maxBid) && amount > status.maxBid)) {
                return "Each bid must be between " + AppState.formatAmount((long) status.minBid) + " and "
                        + AppState.formatAmount((long) status.maxBid) + " points";
            }
        }
        long total = ViewUtils.totalAmount(bids);
        if (!Double.isNaN(status.balance) && total > status.balance) {
            return "Not enough points: the bids total " + AppState.formatAmount(total) + " and you have "
                    + AppState.formatAmount((long) status.balance);
        }
        return null;
    }
}
