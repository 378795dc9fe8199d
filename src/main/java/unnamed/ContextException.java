/*
 * Runtime exception carrying a byte errorCode. Its factory methods build messages that quote part
 * of an input string with the offending span in brackets, and both use code 6, which suppresses
 * the stack trace.
 */
package unnamed;

public class ContextException extends RuntimeException {
    public final byte errorCode;

    public ContextException() {
        this.errorCode = 3;
    }

    public static ContextException atPosition(String message, String input, int start, int end) {
        return new ContextException(buildContextMessage(message, input, start, end), (byte) 6);
    }

    public static ContextException atIndex(int index, String message, String input) {
        // Brackets the single character at index, or an empty span when index equals the input
        // length.
        String context = buildContextMessage(message, input, index, Math.min(index + 1, input.length()));
        return new ContextException(context, (byte) 6);
    }

    /**
     * A negative end means the end of the input. For example, message "bad" with input
     * "abcdefghijklmnop", start 10 and end 12 works out as follows. Because start > 8, it writes
     * "..." plus "fghij", then "[kl]". The 4 remaining characters are not more than 8, so "mnop"
     * follows in full, giving "bad: ...fghij[kl]mnop".
     */
    public static String buildContextMessage(String message, String input, int start, int end) {
        if (end < 0) {
            end = input.length();
        }
        StringBuilder sb = new StringBuilder(message);
        sb.append(": ");
        if (start > 8) {
            sb.append("...");
            sb.append(input, start - 5, start);
        } else {
            sb.append(input, 0, start);
        }
        sb.append('[');
        sb.append(input.substring(start, end));
        sb.append(']');
        if (input.length() - end > 8) {
            sb.append(input, end, end + 5);
            sb.append("...");
        } else {
            sb.append(input, end, input.length());
        }
        return sb.toString();
    }

    // Kind 6 skips capturing a stack trace
    @Override
    public Throwable fillInStackTrace() {
        switch (this.errorCode) {
            case 6:
                synchronized (this) {
                }
                return this;
            default:
                return super.fillInStackTrace();
        }
    }

    public ContextException(String message, byte kind) {
        super(message);
        this.errorCode = kind;
    }

    public ContextException(String message, Throwable cause, byte kind) {
        super(message, cause);
        this.errorCode = kind;
    }

    public ContextException(Throwable cause) {
        super(cause);
        this.errorCode = 4;
    }
}
