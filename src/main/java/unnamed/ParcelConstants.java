package unnamed;

/**
 * Flags for writing request parcels: none, a plain write.
 */
public final class ParcelConstants {
    public static final int flags = 0;
}
