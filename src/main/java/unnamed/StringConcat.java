package unnamed;

/**
 * String building helpers.
 */
public final class StringConcat {
    public static String concatInt(int value, String prefix) {
        return prefix + value;
    }
}
