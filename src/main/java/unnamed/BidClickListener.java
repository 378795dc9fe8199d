/*
 * Runs the submit flow of the disawar bid screen in steps that share one fragment. onClick checks
 * the cart and opens a review dialog whose confirm action is a new kind 2 listener. Its run()
 * marks the fragment busy and starts PlaceBidTask, and the kind 3 or kind 4 listener ends the busy
 * state in onResult or onError. The placingBid and replyMissing flags are set together before the
 * task and cleared together in both replies.
 */
package unnamed;

import android.view.View;

import com.belnonix.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Placing the bids of DisawarBidFragment. Kind 1: the review button opens the review. Kind 2: the review
 * was confirmed, so the cart is sent (PlaceBidTask kind 0) and kept read-only until the reply.
 * Kind 3: the bids were placed. Kind 4: placing failed.
 */
public final class BidClickListener implements View.OnClickListener, Runnable, SuccessCallback, FailureCallback {
    public final byte kind;
    public final DisawarBidFragment fragment;

    public BidClickListener(DisawarBidFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DisawarBidFragment fragment = this.fragment;
        // An empty cart, or a tap while a send or its reply is pending, opens nothing.
        if (fragment.bids.isEmpty() || fragment.placingBid || fragment.replyMissing) {
            return;
        }
        if (ErrorMessages.isClosed(fragment.market)) {
            fragment.showMessage("This market is closed, so bids can no longer be placed.");
            return;
        }
        long total = MenuBuilder.sumAmounts(fragment.bids);
        long points = BetSlipFragment.getServerTime();
        ArrayList list = new ArrayList();
        list.add(new ReviewRow("Market", fragment.getGameTitle(), false));
        list.add(new ReviewRow("Bid type", fragment.bidGame.title, false));
        list.add(new ReviewRow("Bids", String.valueOf(fragment.bids.size()), false));
        list.add(new ReviewRow("Total points", AppState.formatAmount(total), true));
        list.add(new ReviewRow("Points now", AppState.formatAmount(points), false));
        // Balance minus total with no floor: 1000 points now and bids of 300 show 700.
        list.add(new ReviewRow("After submit", AppState.formatAmount(points - total), false));
        fragment.dismissDialog();
        fragment.dialog = Dialogs.showReview(fragment.requireContext(), null, null, list,
                fragment.getString(R.string.bid_review_help), fragment.getString(R.string.bid_confirm_submit),
                new BidClickListener(fragment, (byte) 2));
    }

    @Override
    public void run() {
        DisawarBidFragment fragment = this.fragment;
        fragment.dismissDialog();
        // The confirm can arrive after the cart was emptied or a send already started; then
        // nothing is sent.
        if (fragment.bids.isEmpty() || fragment.placingBid) {
            return;
        }
        List bids = fragment.bids;
        fragment.placingBid = true;
        fragment.replyMissing = true;
        fragment.setMessage(null);
        // The flags are set before the redraw, so the cart shows read-only while the task runs.
        fragment.updateCart();
        fragment.runTask(new PlaceBidTask(fragment, bids, (byte) 0), new BidClickListener(fragment, (byte) 3),
                new BidClickListener(fragment, (byte) 4));
    }

    @Override
    public void onResult(Object result) {
        DisawarBidFragment fragment = this.fragment;
        // Count and total are read before the cart is emptied below; afterwards both would be
        // zero.
        int count = fragment.bids.size();
        long total = MenuBuilder.sumAmounts(fragment.bids);
        fragment.placingBid = false;
        fragment.replyMissing = false;
        // The balance drops by the total at once; the next status brings the server's figure.
        AppState.clock.setBalance(Math.max(0L, BetSlipFragment.getServerTime() - total));
        fragment.bids = Collections.emptyList();
        fragment.updateCart();
        fragment.setMessage(new ResultMessage(1, BidUtils.pluralize("bet", count) + " placed for "
                + AppState.formatAmount(total) + " points"));
        FeedbackUtils.perform(fragment.requireContext());
        fragment.requestStatus();
    }

    @Override
    public void onError(Exception error) {
        DisawarBidFragment fragment = this.fragment;
        fragment.placingBid = false;
        fragment.replyMissing = false;
        fragment.updateCart();
        ErrorInfo info = ErrorInfo.from(error, "You're offline \u2014 your bids were not submitted.");
        // An ErrorInfo of kind 2 gives no message and no error feedback; the flags and the cart
        // are restored either way.
        if (info.kind != 2) {
            fragment.showMessage(info.message);
            FeedbackUtils.errorFeedback(fragment.requireContext());
        }
    }
}
