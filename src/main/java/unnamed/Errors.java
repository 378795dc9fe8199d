package unnamed;

/** Throws for states the code cannot go on from: a view missing from a layout, a misused coroutine. */
public final class Errors {
    private Errors() {
    }

    /** A required view is missing from an inflated layout. */
    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void error(String message) {
        throw new NullPointerException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
