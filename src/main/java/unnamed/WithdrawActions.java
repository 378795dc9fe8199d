package unnamed;

/**
 * Withdraw screen actions: 0 the amount's done key, 1 the bottom button, whose job follows the
 * step: retry the methods load (2), set up payout methods (3) or withdraw (4).
 */
public final class WithdrawActions implements Runnable {
    public final WalletWithdrawFragment fragment;
    public final byte action;

    public WithdrawActions(WalletWithdrawFragment fragment, byte action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void run() {
        WalletWithdrawFragment fragment = this.fragment;
        if (action == 0) {
            fragment.submitWithdraw();
            return;
        }
        switch (fragment.step) {
            case 2:
                if (fragment.loadingMethods) return;
                fragment.loadingMethods = true;
                fragment.step = 1;
                fragment.updateButtons();
                fragment.runRequest(new LoadingState((byte) 0), new ResultHandler(fragment, (byte) 3),
                        new ResultHandler(fragment, (byte) 4));
                return;
            case 3:
                // Payout methods open behind the PIN gate, like the history row.
                new DeferredInitTask(fragment).run();
                return;
            default:
                fragment.submitWithdraw();
        }
    }
}
