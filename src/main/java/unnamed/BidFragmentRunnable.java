package unnamed;

import java.util.Collections;

/**
 * Small actions of DisawarBidFragment. Kind 0: the discard dialog was confirmed, so the cart is emptied
 * and the screen goes back. Kind 3: the message banner was closed. Kind 4: the keyboard came or
 * went, so the review footer is shown or hidden.
 */
public final class BidFragmentRunnable implements Runnable {
    public final byte kind;
    public final DisawarBidFragment fragment;

    public BidFragmentRunnable(DisawarBidFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        DisawarBidFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                fragment.bids = Collections.emptyList();
                fragment.updateCart();
                if (fragment.isAdded()) {
                    fragment.requireActivity().onBackPressed();
                }
                return;
            case 3:
                fragment.setMessage(null);
                return;
            default:
                fragment.updateSummary();
        }
    }
}
