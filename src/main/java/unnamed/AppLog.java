package unnamed;

import android.util.Log;

/**
 * The app's own warnings, under one log tag.
 */
public final class AppLog {
    public static final String TAG = "Belnonix";

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void warnFailure(String message, Throwable failure) {
        Log.w(TAG, message, failure);
    }
}
