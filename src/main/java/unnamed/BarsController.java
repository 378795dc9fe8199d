package unnamed;

import android.view.Window;

/**
 * Makes the transparent system bars of the edge-to-edge window readable over the light theme:
 * dark icons on the status bar and on the navigation bar, the way the running API level allows.
 */
public abstract class BarsController {
    public final Window window;

    public BarsController(Window window) {
        this.window = window;
    }

    public abstract void applyStatusBars();

    public abstract void applyNavigationBars();
}
