package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Placing the bids of BetSlipFragment. Kind 2: the review was confirmed, so the cart is sent
 * (PlaceBidTask kind 1) and kept read-only until the reply. Kind 3: the bids were placed. Kind 4:
 * the balance check before the review failed.
 */
public final class BidDialogCallback implements Runnable, SuccessCallback, FailureCallback {
    public final byte kind;
    public final BetSlipFragment fragment;

    public BidDialogCallback(BetSlipFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        BetSlipFragment fragment = this.fragment;
        fragment.dismissDialog();
        if (fragment.bids.isEmpty() || fragment.awaitingReply) {
            return;
        }
        List bids = fragment.bids;
        fragment.awaitingReply = true;
        fragment.setNotice(null);
        fragment.syncItems();
        fragment.runTask(new PlaceBidTask(fragment, bids, (byte) 1), new BidDialogCallback(fragment, (byte) 3),
                new BidSubmitCallback(fragment, (byte) 0));
    }

    @Override
    public void onResult(Object result) {
        BetSlipFragment fragment = this.fragment;
        int count = fragment.bids.size();
        long total = ViewUtils.totalAmount(fragment.bids);
        fragment.awaitingReply = false;
        fragment.submitting = false;
        // The balance drops by the total at once; the next refresh brings the server's figure.
        AppState.clock.setBalance(Math.max(0L, BetSlipFragment.getServerTime() - total));
        fragment.setBids(Collections.EMPTY_LIST, false);
        fragment.clearBids();
        fragment.setNotice(new ResultMessage(1, BidUtils.pluralize("bid", count) + " placed for "
                + AppState.formatAmount(total) + " points"));
        FeedbackUtils.perform(fragment.requireContext());
        fragment.loadMarket();
    }

    @Override
    public void onError(Exception error) {
        BetSlipFragment fragment = this.fragment;
        fragment.submitting = false;
        fragment.updateCartSummary();
        ErrorInfo info = ErrorInfo.from(error, "You're offline. Check your connection and try again.");
        if (info.kind != 2) {
            fragment.showError(info.message);
        }
    }
}
