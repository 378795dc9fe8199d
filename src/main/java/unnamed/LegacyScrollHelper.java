package unnamed;

/**
 * A key object: the identity is what counts (creation-extras keys, locks, the app's scroll
 * state slot); {@link #kind} tells which one it is.
 */
public final class LegacyScrollHelper {
    public final byte kind;

    public LegacyScrollHelper(byte kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "Key#" + this.kind;
    }
}
