package unnamed;

/** Throws for a view binding that cannot be built, or a required value that is null. */
public final class ThrowHelper {
    private ThrowHelper() {
    }

    public static void reportMissingView(String message) {
        throw new NullPointerException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }
}
