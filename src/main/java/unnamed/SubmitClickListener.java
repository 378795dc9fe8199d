package unnamed;

import android.view.View;

/**
 * The submit button of BetSlipFragment (kind 7): fetches the fresh balance and limits, and
 * BidSubmitCallback then checks the cart and opens the review.
 */
public final class SubmitClickListener implements View.OnClickListener {
    public final byte kind;
    public final BetSlipFragment fragment;

    public SubmitClickListener(BetSlipFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        BetSlipFragment fragment = this.fragment;
        // One check at a time, and none while a reply is awaited.
        if (fragment.bids.isEmpty() || fragment.submitting || fragment.awaitingReply) {
            return;
        }
        FeedbackUtils.hideKeyboard(view.getContext());
        fragment.submitting = true;
        fragment.setNotice(null);
        fragment.updateCartSummary();
        fragment.runTask(new LoadingState((byte) 1), new BidSubmitCallback(fragment, (byte) 0),
                new BidDialogCallback(fragment, (byte) 4));
    }
}
