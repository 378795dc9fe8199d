package unnamed;

/**
 * Shared backing store of empty packed sets.
 */
public final class PackedSet {
    public static final Object[] emptyElements = new Object[0];
}
