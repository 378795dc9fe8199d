package unnamed;

import android.view.Window;

/** API 35 and up: as on API 30, and the system draws no contrast scrim behind the bars. */
public final class BarsControllerApi35 extends BarsControllerApi30 {
    public BarsControllerApi35(Window window) {
        super(window);
    }

    @Override
    public void applyStatusBars() {
        this.window.setStatusBarContrastEnforced(false);
        super.applyStatusBars();
    }

    @Override
    public void applyNavigationBars() {
        this.window.setNavigationBarContrastEnforced(false);
        super.applyNavigationBars();
    }
}
