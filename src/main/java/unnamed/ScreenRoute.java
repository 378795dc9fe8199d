package unnamed;

/** The security-PIN gate as the withdraw screen's history row names it (DeferredInitTask 2). */
public final class ScreenRoute extends SecurityPinFragment {
    public ScreenRoute(boolean otpMode, String mobileNumber, String name, Runnable onSuccess) {
        super(otpMode, mobileNumber, name, onSuccess);
    }
}
