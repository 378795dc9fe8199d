package unnamed;

import com.belnonix.ui.widget.Banner;

/**
 * A passed code check. 0 (register): the reply signs the new account in and Home becomes the
 * root. 1 (forgot password or PIN): the reply is the reset token, and the reset screen opens in
 * the screen's mode. A reply without a token counts as a refused code.
 */
public final class OtpSuccessHandler implements SuccessCallback {
    public final OtpVerifyFragment fragment;
    public final String phone;
    public final byte kind;

    public OtpSuccessHandler(OtpVerifyFragment fragment, String phone, byte kind) {
        this.fragment = fragment;
        this.phone = phone;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result) {
        OtpVerifyFragment f = fragment;
        String token = kind == 0 ? (result == null ? null : ((LoginResult) result).token) : (String) result;
        if (!ViewUtils.hasText(token)) {
            if (f.binding != null) {
                f.setLoading(false);
                ((Banner) f.binding.banner).showMessage(1, "That code didn't work. Check it and try again.");
            }
            return;
        }
        if (kind == 0) {
            AppState.session.signIn(token, phone, ((LoginResult) result).username);
            Navigator.setRoot(new HomeFragment());
            return;
        }
        if (f.binding != null) {
            f.setLoading(false);
        }
        Navigator.push(new ResetCredentialScreen(phone, token, f.mode));
    }
}
