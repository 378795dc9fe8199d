/*
 * Any nonzero action goes back; action 0 checks the trimmed mobile number and starts a save whose
 * answer and failure reach UpiDetailsCallback kinds 0 and 1.
 */
package unnamed;

/** UPI number screen actions: 0 save the number, 1 leave the screen (unknown wallet). */
public final class UpiDetailsAction implements Runnable {
    public final UpiDetailsFragment fragment;
    public final byte action;

    public UpiDetailsAction(UpiDetailsFragment fragment, byte action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void run() {
        UpiDetailsFragment fragment = this.fragment;
        if (action != 0) {
            Navigator.goBack();
            return;
        }
        // Skips when the view is gone, a save is in flight or no wallet is known.
        if (fragment.binding == null || fragment.saving || fragment.walletName == null) return;
        fragment.binding.banner.hide();
        String number = fragment.binding.mobile.getTrimmedText();
        if (!ViewUtils.hasDigits(10, number)) {
            fragment.binding.mobile.setError("Enter a 10-digit mobile number");
            fragment.binding.mobile.focusInput();
            return;
        }
        // saving blocks a second tap until a callback clears it; the failure callback re-enables
        // submit.
        fragment.saving = true;
        fragment.binding.submit.setEnabled(false);
        fragment.runRequest(new PlaceBidTask(fragment, number, (byte) 2), new UpiDetailsCallback(fragment, (byte) 0),
                new UpiDetailsCallback(fragment, (byte) 1));
    }
}
