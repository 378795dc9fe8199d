package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class PaymentResultHandler implements SuccessCallback {
  public final long paymentId;
  public final AddFundsFragment fragment;

  @Override
  public final void onResult(Object result) {
    CurrencyAmount outcome = (CurrencyAmount) result;
    AddFundsFragment self = fragment;
    self.setSubmitting(false);
    // A NaN value skips the update and leaves the stored value unchanged.
    if (!Double.isNaN(outcome.value)) {
      AppState.current.updateValue(outcome.value);
    }
    String currency = outcome.currency;
    // A null or blank currency text is replaced by a fixed success message.
    if (currency == null || currency.trim().isEmpty()) {
      currency = "Your request is in";
    }
    self.showSuccess(currency);
    self.binding.amount.input.setText("");
    UpiRequestCache upiRequestCache = self.upiRequestCache;
    // The cached UPI request is cleared before the app is launched.
    upiRequestCache.cachedAmount = -1L;
    upiRequestCache.cachedReference = null;
    Uri uri = self.buildUpiUri(paymentId);
    if (uri != null) {
      Context context = self.requireContext();
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      // On success it returns at once. A missing app or a denied launch only shows a toast.
      try {
        context.startActivity(intent);
        return;
      } catch (ActivityNotFoundException | SecurityException e) {
        ViewFinder.showToast(context, "No UPI app found on this device");
      }
    }
  }

  public PaymentResultHandler(AddFundsFragment fragment, long paymentId) {
    this.fragment = fragment;
    this.paymentId = paymentId;
  }

}
