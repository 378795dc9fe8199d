package unnamed;

import android.content.Context;
import android.os.Build;

/** Whether this app runs as an instant app (never before Android O). */
public final class InstantAppChecker {
    private InstantAppChecker() {
    }

    public static boolean isInstantApp(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getPackageManager().isInstantApp();
    }
}
