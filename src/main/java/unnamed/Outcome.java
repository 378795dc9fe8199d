package unnamed;

/**
 * A kind and a text. A statement entry's status badge (kind 0 approved, 1 pending, 2 rejected, text
 * its label), or the bank form's first invalid field (kind the field index, text the message).
 */
public final class Outcome {
    public final byte kind;
    public final String label;

    public Outcome(int kind, String label) {
        this.kind = (byte) kind;
        this.label = label;
    }
}
