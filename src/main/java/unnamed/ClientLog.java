package unnamed;

import android.util.Log;

/**
 * Verbose trace of the install referrer client.
 */
public final class ClientLog {
    public static final String TAG = "InstallReferrerClient";

    public static void verbose(String message) {
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, message);
        }
    }
}
