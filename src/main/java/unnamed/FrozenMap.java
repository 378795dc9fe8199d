/*
 * Holds an unmodifiable LinkedHashMap copy, so later changes to the source never show and
 * iteration keeps the source's order.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A read-only copy of a map that keeps the source's iteration order.
 */
public final class FrozenMap extends AbstractMap<String, Object> {
    public static final FrozenMap EMPTY = new FrozenMap(Collections.<String, Object>emptyMap());

    public final Map<String, Object> entries;

    public FrozenMap(Map<String, Object> source) {
        this.entries = Collections.unmodifiableMap(new LinkedHashMap<String, Object>(source));
    }

    @Override
    public Set<Map.Entry<String, Object>> entrySet() {
        return entries.entrySet();
    }

    @Override
    public Object get(Object key) {
        // Goes straight to the copy rather than through AbstractMap's entry scan, so a lookup is a
        // hash lookup.
        return entries.get(key);
    }
}
