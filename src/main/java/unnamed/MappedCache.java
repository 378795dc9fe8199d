/*
 * Keeps entries in a HashMap keyed by note: get reads only that map, and remove clears the key
 * from the base cache and the map.
 */
package unnamed;

import java.util.HashMap;

public final class MappedCache extends BaseCache {
    public final HashMap map = new HashMap();

    @Override
    public CacheEntry get(Object note) {
        return (CacheEntry)this.map.get(note);
    }

    @Override
    public Object remove(Object note) {
        Object object = super.remove(note);
        this.map.remove(note);
        return object;
    }
}
