package unnamed;

/**
 * An ordered list of flag entries.
 */
public final class FlagList {
    public final FlagCollection flags;

    public FlagList(FlagCollection flags) {
        this.flags = flags;
    }
}
