package unnamed;

import android.view.WindowManager;

/**
 * Base of the auth screens (register, OTP, reset): a pushed screen with a subtitle, its own
 * child back stack, an OTP check on start, and a secure window while a password is typed.
 */
public abstract class BaseScreen extends CommonUtils2 {
    /** The screen's own back stack (its child fragments). */
    public final ScreenManager getScreenManager() {
        return new ScreenManager(getChildFragmentManager());
    }

    @Override
    public void onStart() {
        super.onStart();
        requestOtp();
    }

    /** Checks, when the screen starts, that there is a number to send a code to. */
    public void requestOtp() {
    }

    /** True while the screen takes a password: its window then stays out of screenshots. */
    public boolean isPasswordMode() {
        return false;
    }

    @Override
    public void onScreenResume() {
        if (isPasswordMode()) {
            requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public void onScreenPause() {
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }
}
