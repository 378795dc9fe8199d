package unnamed;

/**
 * Add funds actions: 0 the scheduled balance check, 1 an amount edit, 2 the amount's done key,
 * 3 the submit buttons, 4 cancel, 5 stop waiting for a payment, 6 the UTR's done key.
 */
public final class AddFundsAction implements Runnable {
    public final AddFundsFragment fragment;
    public final byte action;

    public AddFundsAction(AddFundsFragment fragment, byte action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void run() {
        AddFundsFragment fragment = this.fragment;
        switch (action) {
            case 0:
                fragment.startPaymentWatch();
                return;
            case 1:
                fragment.updateChipStates();
                return;
            case 3:
                // On the confirm panel the button sends the UTR.
                if (fragment.selectedAmount > 0) {
                    fragment.submitUtr();
                    return;
                }
                // fall through: on the form it starts the payment like the done key
            case 2:
                if (fragment.binding != null) {
                    fragment.startPaymentFlow(Formats.parseAmount(fragment.binding.amount.getAmount()));
                }
                return;
            case 4:
                fragment.clearAmount();
                return;
            case 5:
                fragment.awaitingPayment = false;
                AppThreads.cancel(fragment.pollCallback);
                fragment.updateWaitingBanner();
                fragment.updateButtons();
                return;
            default:
                fragment.submitUtr();
        }
    }
}
