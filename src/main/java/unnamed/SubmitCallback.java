package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Answer to a gateway deposit: opens the payment link (a UPI intent or a web page) and waits for
 * the balance to rise above the balance read before the request.
 */
public final class SubmitCallback implements SuccessCallback {
    public final AddFundsFragment fragment;
    /** Slot 0 holds the tracked deposit id. */
    public final String[] pending;
    public final double balanceBefore;

    public SubmitCallback(AddFundsFragment fragment, String[] pending, double balanceBefore) {
        this.fragment = fragment;
        this.pending = pending;
        this.balanceBefore = balanceBefore;
    }

    @Override
    public void onResult(Object result) {
        AddFundsFragment fragment = this.fragment;
        AddFundsResult response = (AddFundsResult) result;
        fragment.setSubmitting(false);
        if (response == null || response.value.isEmpty()) {
            // Nothing to open: the deposit will not be paid, so it is not tracked either.
            DepositTracker.removeDeposit(pending[0]);
            fragment.showError("Payment could not be started - please try again.");
            return;
        }
        try {
            fragment.requireContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(response.value)));
        } catch (ActivityNotFoundException | SecurityException e) {
            DepositTracker.removeDeposit(pending[0]);
            fragment.showError("upi_intent".equals(response.type)
                    ? "No UPI app found on this device" : "No browser found on this device");
            return;
        }
        fragment.paymentIntentMode = response.type;
        fragment.pendingPaymentRef = pending[0];
        fragment.expectedAmount = balanceBefore;
        fragment.awaitingPayment = true;
        fragment.updateWaitingBanner();
        fragment.updateButtons();
        AppThreads.postDelayed(fragment.pollCallback, 5000L);
    }
}
