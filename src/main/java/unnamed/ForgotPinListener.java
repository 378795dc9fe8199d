package unnamed;

import android.widget.Button;

import com.belnonix.R;
import com.belnonix.ui.widget.Banner;

/**
 * The reset screen's outcomes (ResetCredentialScreen), by kind: 1 the new PIN, entered twice alike
 * on the pad, is sent with the mobile number and the code's token; 2 the new password or PIN was
 * saved: a note, and the login screen becomes the root; 3 the save failed: the form is freed and
 * the banner says why.
 */
public final class ForgotPinListener implements PinEntryListener, SuccessCallback, FailureCallback {
    public final ResetCredentialScreen screen;
    public final byte kind;

    public ForgotPinListener(ResetCredentialScreen screen, byte kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void savePin(String pin) {
        ResetCredentialScreen screen = this.screen;
        if (screen.binding == null) {
            return;
        }
        ((Banner) screen.binding.banner).hide();
        screen.pinSetup.setBusy2(screen.getString(R.string.auth_saving_pin), true);
        screen.runRequest(new PasswordRequest(screen.identifier, screen.code, pin, (byte) 1),
                new ForgotPinListener(screen, (byte) 2), new ForgotPinListener(screen, (byte) 3));
    }

    @Override
    public void onResult(Object result) {
        ResetCredentialScreen screen = this.screen;
        setIdle(screen);
        if (screen.isAdded()) {
            ViewFinder.showToast(screen.requireContext(), screen.forgotPin
                    ? "Your security PIN is set. Log in to continue."
                    : "Your password is changed. Log in with the new one.");
        }
        Navigator.setRoot(new LoginFragment());
    }

    @Override
    public void onError(Exception error) {
        ResetCredentialScreen screen = this.screen;
        setIdle(screen);
        if (screen.binding != null && !(error instanceof AuthException)) {
            ((Banner) screen.binding.banner).showMessage(1, ViewUtils.errorMessage(error));
        }
    }

    /** Frees the pad (PIN mode) or the submit button (password mode). */
    private static void setIdle(ResetCredentialScreen screen) {
        if (screen.binding == null) {
            return;
        }
        if (screen.forgotPin) {
            screen.pinSetup.setBusy2(null, false);
        } else {
            Navigator.showProgress((Button) screen.binding.submit, false, null);
        }
    }
}
