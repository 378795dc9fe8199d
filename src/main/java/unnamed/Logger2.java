package unnamed;

import android.util.Log;

/**
 * Statics that report broken states (a view missing from a layout throws, like a view binding;
 * a bad argument or state throws; a caught exception is logged), and, by {@link #kind}, the
 * callbacks of background loads whose outcome only updates shared state or the log:
 * 14 the user status of the shell (stores the balance), 15 and 20 failures that are only logged.
 */
public final class Logger2 implements SuccessCallback, FailureCallback {
    private static final String TAG = "App";
    public final byte kind;

    public Logger2(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onResult(Object result) {
        if (this.kind == 14) {
            BidResponse status = (BidResponse) result;
            // NaN means the response carried no balance; the stored one stays.
            if (!Double.isNaN(status.balance)) {
                AppState.balance.update(status.balance);
            }
        }
    }

    @Override
    public void onError(Exception error) {
        Log.w(TAG, "background load failed (" + this.kind + ")", error);
    }

    // A required view is missing from an inflated layout.

    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void error(String message) {
        throw new NullPointerException(message);
    }

    public static void fatal(String message) {
        throw new NullPointerException(message);
    }

    public static void report(String message) {
        throw new NullPointerException(message);
    }

    public static void reportError(String message) {
        throw new NullPointerException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    /** A required value is null. */
    public static void logMissing(String message) {
        throw new NullPointerException(message);
    }

    /** A failed requirement. */
    public static void logError(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportInvalidArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reject(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void logMessage(Object state, String message) {
        throw new IllegalStateException(message + state);
    }

    /** Reached only with an element of a type that cannot be there. */
    public static void logUnexpected() {
        throw new ClassCastException();
    }

    public static void report() {
        throw new ClassCastException();
    }

    public static void release() {
        throw new ClassCastException();
    }

    // A caught exception the caller recovers from.

    public static void logError(Throwable error) {
        Log.w(TAG, error);
    }

    public static void logException(Throwable error) {
        Log.w(TAG, error);
    }

    public static void log(Throwable error) {
        Log.w(TAG, error);
    }
}
