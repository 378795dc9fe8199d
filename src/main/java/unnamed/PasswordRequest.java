package unnamed;

import java.util.concurrent.Callable;

/**
 * A new password or PIN, by {@link #kind}: 0 a password change (mobile, session token, new
 * password; ChangePasswordFragment); 1 a PIN reset after the code check (mobile, the code's
 * token, new PIN; ResetCredentialScreen); 2 a password reset after the code check (mobile, the
 * code's token, new password; forgot_password_verify, the answer is the new session token);
 * 3 a PIN set from the settings (mobile, session token, new PIN; PinResetFragment). The backend
 * names a method only for kind 2; kind 1 is named in the same form (forgot_pin_verify). Kinds 0
 * and 3 send the same as 2 and 1, with the session's token.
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
            case 0:
            case 2:
                // A change from the settings sets the password for the session's account, as a reset does.
                return MenuBuilder.verifyForgotPassword(this.mobile, this.token, this.secret);
            default: {
                // Kinds 1 and 3 (PIN reset, PIN set); named in the form of forgot_password_verify, with the PIN in place of the password.
                TaggedHolder body = new TaggedHolder((byte) 18);
                body.putJsonValue(this.mobile, "mobile");
                body.putJsonValue(ComponentBase.getMobileToken(), "mobile_token");
                body.putJsonValue(this.secret, "pin");
                MenuBuilder.addSessionToken(body);
                return MenuBuilder.extractToken(AppState.getCoreHelper().requestJson(
                        "iamprekey_forgot_pin_verify_methodnames001", this.token, (org.json.JSONObject) body.value, 0));
            }
        }
    }
}
