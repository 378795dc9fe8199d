package unnamed;

/**
 * Reads a result that is either a plain value or a ResultFailure.
 */
public final class ResultUtils {
    /** The failure's exception, or null for a plain value. */
    public static Throwable exceptionOf(Object result) {
        return result instanceof ResultFailure ? ((ResultFailure) result).exception : null;
    }
}
