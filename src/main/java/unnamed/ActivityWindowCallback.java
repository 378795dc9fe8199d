/*
 * Passes the given window to its WindowInsetsHelper base and adds nothing else.
 */
package unnamed;

import android.view.Window;

public final class ActivityWindowCallback extends WindowInsetsHelper {
    public ActivityWindowCallback(Window target) {
        super(target);
    }
}
