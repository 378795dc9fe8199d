package unnamed;

/**
 * Built with a message and cause (kind 0), it skips the stack trace capture. The no-argument form
 * (kind 1) fills it in.
 */
public final class StacklessException extends Exception {
    public final byte kind;

    public StacklessException() {
        // kind is set before super() because the Throwable constructor calls fillInStackTrace()
        this.kind = (byte) 1;
        super();
    }

    public StacklessException(String str, Throwable th) {
        this.kind = (byte) 0;
        super(str, th);
    }

    @Override // java.lang.Throwable
    public Throwable fillInStackTrace() {
        byte b = this.kind;
        switch (b) {
            case 0:
                return this;
            default:
                return super.fillInStackTrace();
        }
    }
}
