package unnamed;

/** The security-PIN gate as the Funds path names it: DelayedAction 9 opens it before the payout methods. */
public final class CallbackFragment extends SecurityPinFragment {
    public CallbackFragment(boolean otpMode, String mobileNumber, String name, Runnable onSuccess) {
        super(otpMode, mobileNumber, name, onSuccess);
    }
}
