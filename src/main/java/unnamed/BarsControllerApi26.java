/*
 * Each method adds one light-bar flag to the decor view's visibility, so that bar draws dark icons
 * over the light theme.
 */
package unnamed;

import android.view.View;
import android.view.Window;

/** API 26 to 29: the light-bar flags of the decor view's system UI visibility. */
public final class BarsControllerApi26 extends BarsController {
    public BarsControllerApi26(Window window) {
        super(window);
    }

    @Override
    public void applyStatusBars() {
        View decor = this.window.getDecorView();
        // OR-ing keeps the flags already set, including the one the other method adds, so calling
        // both leaves both bars light.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public void applyNavigationBars() {
        View decor = this.window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }
}
