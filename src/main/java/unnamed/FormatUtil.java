package unnamed;

/**
 * Helpers for format strings in which only {@code %%} and {@code %n} are
 * expanded.
 */
public abstract class FormatUtil {

    /** The system line separator, or {@code "\n"} if it is unusual or unreadable. */
    public static final String lineSeparator;

    static {
        String sep;
        try {
            sep = System.getProperty("line.separator");
            // Only "\n", "\r" or "\r\n" are kept. Any other separator falls back to "\n".
            if (!sep.matches("\\n|\\r(?:\\n)?")) {
                sep = "\n";
            }
        } catch (SecurityException exception) {
            sep = "\n";
        }
        lineSeparator = sep;
    }

    /** Append the {@code [start,end)} slice with {@code %n} (and {@code %%}) expanded. */
    public static void appendFormatted(int start, int end, String pattern, StringBuilder sb) {
        int lastConsumed = start;
        int index = start;
        while (index < end) {
            int next = index + 1;
            // Specifiers other than %% and %n, such as %d, are copied verbatim.
            if (pattern.charAt(index) == '%') {
                // A lone '%' ending the slice stops the scan. The tail append below copies it
                // literally.
                if (next == end) {
                    break;
                }
                char ch = pattern.charAt(next);
                if (ch == '%') {
                    // Copying up to next keeps one '%' of the pair. For example, "50%%" gives
                    // "50%".
                    sb.append(pattern, lastConsumed, next);
                    lastConsumed = index + 2;
                    index = lastConsumed;
                    continue;
                }
                if (ch == 'n') {
                    // The "%n" itself is skipped and replaced by the separator.
                    sb.append(pattern, lastConsumed, index);
                    sb.append(lineSeparator);
                    lastConsumed = index + 2;
                    index = lastConsumed;
                    continue;
                }
            }
            index = next;
        }
        if (lastConsumed < end) {
            sb.append(pattern, lastConsumed, end);
        }
    }

    /**
     * Index of the next {@code '%'} at or after {@code start} that begins a
     * specifier other than {@code %%} or {@code %n}, or {@code -1} if none.
     * Throws if the pattern ends with an unquoted {@code '%'}.
     */
    public static int nextSpecifier(int start, String pattern) {
        for (int i = start; i < pattern.length(); ) {
            if (pattern.charAt(i++) != '%') {
                continue;
            }
            if (i >= pattern.length()) {
                throw new ContextException(ContextException.buildContextMessage(
                        "trailing unquoted '%' character", pattern, i - 1, -1), (byte) 6);
            }
            char conv = pattern.charAt(i);
            // Both %% and %n are skipped whole, so their second character is never read as a
            // start.
            if (conv == '%' || conv == 'n') {
                i++;
                continue;
            }
            // This returns the position of the '%', not of the conversion character. For example,
            // "a%%b%d" gives 4.
            return i - 1;
        }
        return -1;
    }
}
