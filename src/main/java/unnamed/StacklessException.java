package unnamed;

/**
 * Built with a message and cause (kind 0), it skips the stack trace capture. The no-argument form
 * (kind 1) fills it in.
 */
public final class StacklessException extends Exception {
    public final byte kind;

    public StacklessException() {
        super();
        this.kind = (byte) 1;
    }

    public StacklessException(String str, Throwable th) {
        // A stack trace that is not writable is never filled in.
        super(str, th, true, false);
        this.kind = (byte) 0;
    }
}
