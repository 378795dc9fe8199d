package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The table behind an interner: each distinct key is kept once. It has a single segment, so
 * segmentFor always gives the table itself.
 */
public final class InternTable {
    public final ConcurrentHashMap<Object, InternEntry> entries = new ConcurrentHashMap<Object, InternEntry>();

    public int hash(Object key) {
        int h = key.hashCode();
        return h ^ (h >>> 16);
    }

    public InternTable segmentFor(int hash) {
        return this;
    }

    public InternEntry getEntry(int hash, Object key) {
        return entries.get(key);
    }

    /** null when the key was added, else the value already held for it. */
    public Object putIfAbsent(Object key, InternValue value) {
        return entries.putIfAbsent(key, new InternEntry(key)) == null ? null : value;
    }
}
