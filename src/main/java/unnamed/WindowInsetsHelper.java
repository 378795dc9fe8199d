/*
 * Sets a window's status bar and navigation bar to their light appearance. Each method sets the
 * legacy decor-view system UI flag and also the matching WindowInsetsController appearance bit.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public class WindowInsetsHelper extends AllCapsDelegate {

    public final WindowInsetsController insetsController;
    public final Window window;

    public WindowInsetsHelper(Window window) {
        super(0);
        insetsController = window.getInsetsController();
        this.window = window;
    }

    @Override
    public final void setLightNavigationBar() {
        Window window = this.window;
        if (window != null) {
            final View decorView = window.getDecorView();
            // 16 is View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, ORed into the existing flags so the
            // other flags are kept.
            decorView.setSystemUiVisibility(16 | decorView.getSystemUiVisibility());
        }
        // The mask equals the value, so only the light-navigation-bar bit is set and other
        // appearance bits are left alone.
        insetsController.setSystemBarsAppearance(16, 16);
    }

    @Override
    public final void setLightStatusBar() {
        Window window = this.window;
        if (window != null) {
            final View decorView = window.getDecorView();
            // 8192 is View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, and 8 below is
            // APPEARANCE_LIGHT_STATUS_BARS.
            decorView.setSystemUiVisibility(8192 | decorView.getSystemUiVisibility());
        }
        insetsController.setSystemBarsAppearance(8, 8);
    }
}
