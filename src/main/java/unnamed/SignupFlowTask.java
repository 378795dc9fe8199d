package unnamed;

import java.util.concurrent.Callable;

/**
 * The sign-up request of the register screen (TaskDispatcher 20): name, mobile, password and
 * 4-digit PIN. The backend offers no sign-up method (none is named anywhere in the app), so the
 * request fails with a message the screen's banner shows; the code check that follows a sign-up
 * (verify_user) is the OTP screen's.
 */
public final class SignupFlowTask implements Callable {
    public final String name;
    public final String mobile;
    public final String password;
    public final String pin;

    public SignupFlowTask(String name, String mobile, String password, String pin) {
        this.name = name;
        this.mobile = mobile;
        this.password = password;
        this.pin = pin;
    }

    @Override
    public Object call() throws Exception {
        throw new RequestException("Sign-up isn't available right now. Please contact support.", null);
    }
}
