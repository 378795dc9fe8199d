package unnamed;

import android.util.Log;

/**
 * Reports problems that the caller recovers from (logged, not thrown), and builds the messages of
 * argument checks.
 */
public final class ErrorReporter {
    public static final String TAG = "Belnonix";

    public static void report(String message) {
        Log.e(TAG, message);
    }

    public static void report(Throwable failure) {
        Log.e(TAG, String.valueOf(failure.getMessage()), failure);
    }

    public static void reportException(Throwable failure) {
        report(failure);
    }

    public static void invalidArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * Replaces each "%s" in template with the next argument in turn. Arguments left over are
     * appended in square brackets, so a short template still shows every value.
     */
    public static String format(String template, Object... args) {
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int start = 0;
        int i = 0;
        while (i < args.length) {
            int at = template.indexOf("%s", start);
            if (at == -1) {
                break;
            }
            builder.append(template, start, at).append(args[i++]);
            start = at + 2;
        }
        builder.append(template, start, template.length());
        if (i < args.length) {
            builder.append(" [").append(args[i++]);
            while (i < args.length) {
                builder.append(", ").append(args[i++]);
            }
            builder.append(']');
        }
        return builder.toString();
    }
}
