/*
 * Runnable that performs one navigation action, chosen by its step byte. Step 2 pushes a
 * ScreenRoute that carries a new step 3 task, and that task pushes WalletPayoutFragment. Steps 0,
 * 1 and 3 open their screens directly, and any other value opens SettingsFragment.
 */
package unnamed;

public final class DeferredInitTask implements Runnable {
    public final byte step;

    /**
     * The fragment argument is not read; this constructor only sets the step to 2.
     */
    public DeferredInitTask(WalletWithdrawFragment walletWithdrawFragment) {
        this.step = (byte) 2;

    }

    public DeferredInitTask(byte step) {
        this.step = step;
    }

    @Override
    public final void run() {
        switch (this.step) {
            case 0:
                Navigator.push(new ProfileFragment());
                return;
            case 1:
                Navigator.setRoot(new RegisterFragment());
                return;
            case 2:
                Navigator.push(new ScreenRoute(false, null, null, new DeferredInitTask((byte) 3)));
                return;
            case 3:
                Navigator.push(new WalletPayoutFragment());
                return;
            default:
                Navigator.push(new SettingsFragment());
                return;
        }
    }
}
