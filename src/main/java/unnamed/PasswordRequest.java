package unnamed;

import java.util.concurrent.Callable;

/**
 * A new password or PIN, by {@link #kind}: 0 a password change (mobile, session token, new
 * password; ChangePasswordFragment); 1 a PIN reset after the code check (mobile, the code's
 * token, new PIN; ResetCredentialScreen); 2 a password reset after the code check (mobile, the
 * code's token, new password; forgot_password_verify, the answer is the new session token);
 * 3 a PIN set from the settings (mobile, session token, new PIN; PinResetFragment). The backend
 * names a method only for kind 2; the others fail with a message the screen's banner shows.
 */
public final class PasswordRequest implements Callable {
    public final String mobile;
    public final String token;
    public final String secret;
    public final byte kind;

    public PasswordRequest(String mobile, String token, String secret, byte kind) {
        this.mobile = mobile;
        this.token = token;
        this.secret = secret;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        switch (this.kind) {
            case 2:
                return MenuBuilder.verifyForgotPassword(this.mobile, this.token, this.secret);
            case 0:
                throw new RequestException("Changing your password isn't available right now. Please contact support.", null);
            default:
                throw new RequestException("Setting a security PIN isn't available right now. Please contact support.", null);
        }
    }
}
