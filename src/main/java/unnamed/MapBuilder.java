package unnamed;

import java.util.LinkedHashMap;

/**
 * Collects key-value pairs in insertion order; a later put with the same key replaces the value.
 * Null keys or values throw.
 */
public final class MapBuilder {
    public final LinkedHashMap<String, Object> entries;

    public MapBuilder(int expectedSize) {
        this.entries = new LinkedHashMap<String, Object>(Math.max(4, expectedSize * 4 / 3 + 1));
    }

    public void put(String key, Object value) {
        if (key == null || value == null) {
            throw new NullPointerException("null entry: " + key + "=" + value);
        }
        entries.put(key, value);
    }

    /**
     * forceCopy has no effect here: every build copies the entries.
     */
    public FrozenMap build(boolean forceCopy) {
        return entries.isEmpty() ? FrozenMap.EMPTY : new FrozenMap(entries);
    }
}
