package unnamed;

/**
 * String building helpers.
 */
public final class StringConcat {
    public static String concatInt(int value, String prefix) {
        return prefix + value;
    }

    /** a, b and c joined; capacity is the builder's size hint. */
    public static String concat(int capacity, String a, String b, String c) {
        return new StringBuilder(capacity).append(a).append(b).append(c).toString();
    }
}
