package unnamed;

/**
 * A help request of the security-PIN gate went through (TaskDispatcher 22), by kind: 1 a reset
 * code was sent to the mobile number (value): the code screen opens in forgot-pin mode; 2 the
 * support contact arrived: WhatsApp opens with the "send my PIN" message (value).
 */
public final class PinRequestCallback implements SuccessCallback {
    public final SecurityPinFragment fragment;
    public final String value;
    public final byte kind;

    public PinRequestCallback(SecurityPinFragment fragment, String value, byte kind) {
        this.fragment = fragment;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result) {
        SecurityPinFragment fragment = this.fragment;
        fragment.requesting = false;
        fragment.setBusy(false);
        if (this.kind == 1) {
            Navigator.push(new OtpVerifyFragment(this.value, "forgot-pin"));
            return;
        }
        if (!fragment.isAdded()) {
            return;
        }
        if (!ComponentBase.openChat((WhatsAppContact) result, fragment.requireContext(), this.value)) {
            ViewFinder.showToast(fragment.requireContext(), "Support line unavailable right now");
        }
    }
}
