/*
 * Serves as both the failure and the success callback for AddFundsFragment requests, where the
 * byte value chooses which handler runs. Each handler writes straight into the fragment's fields
 * (requestInFlight, optionsLoaded, paymentOptions, awaitingPayment and others) and then calls its
 * refresh methods. Error paths clear the submitting state or the in-flight flag, and show a
 * message unless the error is an AuthException. Balance results update AppState.balanceHolder.
 * While awaitingPayment is set, they re-post pollCallback every 5000 ms until onBalanceUpdated
 * accepts a balance.
 */
package unnamed;

/**
 * 支付回调接口实现类
 */
public final class PaymentCallback implements FailureCallback, SuccessCallback {
    /**
     * Chooses the branch in onError and onResult, so an instance must be created with the selector
     * meant for its request. onError handles 0, 2, 5, 6 and the default; onResult handles 1, 3, 4
     * and the default.
     */
    public final byte value;
    public final AddFundsFragment target;

    public PaymentCallback(AddFundsFragment fragment, byte value) {
        this.value = value;
        this.target = fragment;
    }

    @Override
    public void onError(Exception exception) {
        String message;
        switch (this.value) {
            case 0:
                this.target.setSubmitting(false);
                // An AuthException gets no message here: submitting is cleared and the method
                // returns.
                if (exception instanceof AuthException) {
                    return;
                }
                // After a timeout the outcome is unknown, so the user is told to check the
                // passbook rather than retry blindly.
                if (exception instanceof RequestTimeoutException) {
                    message = "We couldn't confirm whether your request went through. Check your passbook before trying again.";
                } else {
                    message = ViewUtils.errorMessage(exception);
                }

                this.target.showError(message);
                return;
            case 2:
                this.target.requestInFlight = false;
                this.target.optionsLoaded = true;
                // If options never loaded successfully, admin ping is turned off. An earlier
                // successful load keeps it on.
                if (this.target.paymentOptions == null) {
                    this.target.canPingAdmin = false;
                }

                this.target.updateLimitsAndHint();
                return;
            case 5:
                this.target.requestInFlight = false;
                // Polling keeps going after an error, every 5 seconds, only while a payment is
                // awaited.
                if (this.target.awaitingPayment) {
                    AppThreads.postDelayed(this.target.pollCallback, 5000L);
                }
                return;
            case 6:
                this.target.setSubmitting(false);
                if (exception instanceof AuthException) {
                    return;
                } else if (exception instanceof RequestException) {
                    int code;
                    try {
                        final String details = ((RequestException) exception).details;
                        // A missing or non-numeric details value becomes -1, which falls to the
                        // default message. For example, details " 429 " trims to 429 and shows the
                        // too-many-attempts text.
                        code = details != null ? Integer.parseInt(details.trim()) : -1;
                    } catch (NumberFormatException ignored) {
                        code = -1;
                    }

                    message = exception.getMessage();
                    switch (code) {
                        case 400:
                            message = "Please enter a valid amount.";
                            break;
                        case 403:
                            message = "Unable to start payment right now — please try again shortly.";
                            break;
                        case 429:
                            message = "Too many attempts, please wait a moment and try again.";
                            break;
                        case 500:
                            message = "Something went wrong starting your payment — please try again later.";
                            break;
                        case 502:
                        case 503:
                            message = "Payment gateway is temporarily unavailable, please try again.";
                            break;
                        default:
                            // For unmapped codes the server's own message is kept, unless it is
                            // null or empty.
                            if (message == null || message.isEmpty()) {
                                message = "Payment could not be started - please try again.";
                            }
                    }
                } else if (exception instanceof RequestTimeoutException) {
                    message = "We couldn't confirm whether your request went through. Check your passbook before trying again.";
                } else {
                    message = ViewUtils.errorMessage(exception);
                }

                this.target.showError(message);
                return;
            default:
                this.target.setSubmitting(false);
                if (exception instanceof AuthException) {
                    return;
                }

                if (exception instanceof RequestTimeoutException) {
                    message = "We couldn't confirm whether your request went through. Check your passbook before trying again.";
                } else {
                    message = ViewUtils.errorMessage(exception);
                }

                this.target.showError(message);
        }
    }

    @Override
    public void onResult(Object result) {
        switch (this.value) {
            case 1:
                BidResponse paymentOptions = (BidResponse) result;
                this.target.requestInFlight = false;
                this.target.paymentOptions = paymentOptions;
                this.target.canPingAdmin = true;
                this.target.optionsLoaded = true;
                double balance = paymentOptions.balance;
                // A NaN balance is not stored, so AppState keeps its previous value.
                if (!Double.isNaN(balance)) {
                    AppState.balanceHolder.set(balance);
                }

                this.target.updateLimitsAndHint();
                if (this.target.awaitingPayment) {
                    this.target.onBalanceUpdated(balance);
                }

                return;
            case 3:
                this.target.whatsappContact = (WhatsAppContact) result;
                return;
            case 4:
                BidResponse bidResponse = (BidResponse) result;
                this.target.requestInFlight = false;
                // onBalanceUpdated runs only while awaiting payment. When it returns false,
                // another poll is scheduled in 5 seconds.
                if (this.target.awaitingPayment && !this.target.onBalanceUpdated(bidResponse.balance)) {
                    AppThreads.postDelayed(this.target.pollCallback, 5000L);
                }

                return;
            default:
                // Submission success: a non-blank currency string is shown as the success text,
                // otherwise a generic confirmation.
                CurrencyAmount currencyAmount = (CurrencyAmount) result;
                this.target.setSubmitting(false);
                double balance2 = currencyAmount.value;
                if (!Double.isNaN(balance2)) {
                    AppState.balanceHolder.set(balance2);
                }

                String currency = currencyAmount.currency;
                String successMessage;
                if (currency != null && !currency.trim().isEmpty()) {
                    successMessage = currency;
                } else {
                    successMessage = "Your request is in";
                }

                this.target.showSuccess(successMessage);
                // Resets the form after success: clears the amount and UTR fields, sets
                // selectedAmount to -1 meaning nothing picked, then refreshes the buttons.
                this.target.binding.amount.input.setText("");
                this.target.selectedAmount = -1L;
                this.target.binding.utr.setText("");
                this.target.updateButtons();
        }
    }
}
