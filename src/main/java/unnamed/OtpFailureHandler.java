package unnamed;

import com.belnonix.R;
import com.belnonix.ui.widget.Banner;

/**
 * Outcomes of the code screen other than a passed check: 0 and 3 a refused code (forgot and
 * register checks), 1 a code sent again, 2 a resend that failed (the link comes back).
 */
public final class OtpFailureHandler implements SuccessCallback, FailureCallback {
    public final OtpVerifyFragment fragment;
    public final byte kind;

    public OtpFailureHandler(OtpVerifyFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result) {
        OtpVerifyFragment f = fragment;
        f.codeResent = true;
        if (f.binding != null) {
            f.binding.resend.setText(R.string.auth_code_sent_again);
        }
    }

    @Override
    public void onError(Exception error) {
        OtpVerifyFragment f = fragment;
        if (kind == 2) {
            f.resendBlocked = false;
        }
        if (f.binding == null) {
            return;
        }
        if (kind == 2) {
            f.binding.resend.setEnabled(true);
        } else {
            f.setLoading(false);
            f.binding.code.focusInput();
        }
        if (!(error instanceof AuthException)) {
            ((Banner) f.binding.banner).showMessage(1, ViewUtils.errorMessage(error));
        }
    }
}
