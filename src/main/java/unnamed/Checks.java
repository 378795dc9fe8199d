/*
 * Validates an argument or the calling thread and throws on the first failure; each value check
 * returns its input unchanged, so a call can wrap an expression in place.
 */
package unnamed;

import android.os.Looper;
import android.text.TextUtils;

/**
 * Argument and thread checks that throw at once.
 */
public final class Checks {
    /**
     * Zero passes; the message joins the given name with the rejected value.
     */
    public static int checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }

    public static String checkNotEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    /**
     * Throws when the caller runs on the main looper's thread.
     */
    public static void checkNotMainThread(String message) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }

    public static Object requireNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
