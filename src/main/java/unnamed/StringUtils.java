package unnamed;

/** String joins of the messages and toStrings, and the 1-based kind numbers to switch cases. */
public final class StringUtils {
    private StringUtils() {
    }

    /** The builder's text, then a, then b. */
    public static String appendAll(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static String wrap(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    /** The message, then the number: ("Cannot find ... type ", 7) reads "... type 7". */
    public static String concat(int value, String message) {
        return message + value;
    }

    /** ("HTTP ", 404) gives "HTTP 404". */
    public static String formatWithPrefix(int value, String prefix) {
        return prefix + value;
    }

    /** Game mode or kind 1.. to the case 0.. of its switch. */
    public static int ordinal(int value) {
        return value - 1;
    }
}
