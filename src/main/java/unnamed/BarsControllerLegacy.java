package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Below API 26: dark status-bar icons from API 23; the navigation bar cannot have dark icons,
 * so it gets a translucent dark scrim instead.
 */
public final class BarsControllerLegacy extends BarsController {
    public BarsControllerLegacy(Window window) {
        super(window);
    }

    @Override
    public void applyStatusBars() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = this.window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void applyNavigationBars() {
        this.window.setNavigationBarColor(0x66000000);
    }
}
