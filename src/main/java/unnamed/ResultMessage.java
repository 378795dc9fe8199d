package unnamed;

/** A notice of a bid screen: a success message (kind 1) or an error (any other kind). */
public final class ResultMessage {
    public final boolean success;
    public final String text;

    public ResultMessage(int kind, String text) {
        this.success = kind == 1;
        this.text = text;
    }

    /** An error notice. */
    public static ResultMessage of(String text) {
        return new ResultMessage(0, text);
    }
}
