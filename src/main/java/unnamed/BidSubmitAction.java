package unnamed;

import java.util.Collections;

/**
 * Small actions of BetSlipFragment. Kind 0: the discard dialog was confirmed, so the cart is
 * emptied and the screen goes back. Kind 3: the message banner was closed. Kind 4: the keyboard
 * came or went, so the cart dock is shown or hidden.
 */
public final class BidSubmitAction implements Runnable {
    public final byte kind;
    public final BetSlipFragment fragment;

    public BidSubmitAction(BetSlipFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        BetSlipFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                fragment.setBids(Collections.EMPTY_LIST, false);
                if (fragment.isAdded()) {
                    fragment.requireActivity().onBackPressed();
                }
                return;
            case 3:
                fragment.setNotice(null);
                return;
            default:
                fragment.updateCartSummary();
        }
    }
}
