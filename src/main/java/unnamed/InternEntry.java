/*
 * Holds one interned key, set once and returned unchanged by getKey.
 */
package unnamed;

/**
 * An interned key.
 */
public final class InternEntry {
    public final Object key;

    public InternEntry(Object key) {
        this.key = key;
    }

    public Object getKey() {
        return key;
    }
}
