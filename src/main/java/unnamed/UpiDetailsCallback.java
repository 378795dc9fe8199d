/*
 * Handles the UPI number screen's request outcomes by kind: kind 0 ends a save with a toast and
 * goes back, any other success fills the field with the wallet's saved number, and failures clear
 * the matching busy flag, re-enable submit and show the error in the banner.
 */
package unnamed;

import android.widget.Toast;

/**
 * Results of the UPI number screen: 0 and 1 the save's answer and failure, 2 and 3 the saved
 * details' load and its failure.
 */
public final class UpiDetailsCallback implements SuccessCallback, FailureCallback {
    public final UpiDetailsFragment fragment;
    public final byte kind;

    public UpiDetailsCallback(UpiDetailsFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result) {
        UpiDetailsFragment fragment = this.fragment;
        if (kind == 0) {
            fragment.saving = false;
            fragment.dirty = false;
            String message = (String) result;
            // A blank server message falls back to the wallet name plus " number saved".
            Toast.makeText(fragment.requireContext(), message == null || message.trim().isEmpty()
                    ? fragment.walletName + " number saved" : message, Toast.LENGTH_SHORT).show();
            Navigator.goBack();
            return;
        }
        ResultPayload details = (ResultPayload) result;
        fragment.loading = false;
        fragment.isLoaded = true;
        // A number the user has started typing is kept.
        if (fragment.binding == null || fragment.dirty) return;
        String key = fragment.walletKey;
        // Keys other than paytm and phonepe, including null, read the GPay number.
        String saved = "paytm".equals(key) ? details.paytmNumber
                : "phonepe".equals(key) ? details.phonePeNumber : details.gpayNumber;
        fragment.loading = true;
        fragment.binding.mobile.setText(saved);
        fragment.loading = false;
    }

    @Override
    public void onError(Exception error) {
        UpiDetailsFragment fragment = this.fragment;
        // Kind 1 is the save's failure; every other kind counts as the load's failure.
        if (kind == 1) {
            fragment.saving = false;
        } else {
            fragment.loading = false;
        }
        if (fragment.binding == null) return;
        fragment.binding.submit.setEnabled(true);
        fragment.binding.banner.showMessage(1, ViewUtils.errorMessage(error));
    }
}
