package unnamed;

/**
 * A named marker object compared by identity, such as NONE or PENDING in a state slot. kind 2 is
 * the only kind in use: a plain symbol.
 */
public final class SentinelState {
    public final String name;
    public final byte kind;

    public SentinelState(String name, byte kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return '<' + name + '>';
    }
}
