/*
 * Both methods ask the window's insets controller for a light appearance on one bar;
 * BarsControllerApi35 extends this class and calls these after turning off the contrast scrim.
 */
package unnamed;

import android.view.Window;
import android.view.WindowInsetsController;

/** API 30 to 34: the window's insets controller sets light bar appearances. */
public class BarsControllerApi30 extends BarsController {
    public BarsControllerApi30(Window window) {
        super(window);
    }

    @Override
    public void applyStatusBars() {
        // The second argument is the mask of bits to change, so only the light-status-bar bit is
        // touched and other appearance bits stay as they were.
        this.window.getInsetsController().setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    @Override
    public void applyNavigationBars() {
        this.window.getInsetsController().setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
