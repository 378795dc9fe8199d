/*
 * Keeps one map of factories per component type, keyed by a key object. registerDefaults stores
 * ComponentFactory.instance under u3.key in the BidCalculator map.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class ComponentRegistry implements ComponentProvider, ComponentRegistrar {
    public final HashMap mapsByType = new HashMap();
    public ArrayDeque queue = new ArrayDeque();

    public final void registerDefaults() {
        ComponentFactory factory = ComponentFactory.instance;
        u3 key = u3.key;

        // Locking on this makes the check and the map creation atomic, and a repeated call
        // overwrites the same entry.
        synchronized (this) {
            if (!this.mapsByType.containsKey(BidCalculator.class)) {
                this.mapsByType.put(BidCalculator.class, new ConcurrentHashMap());
            }
            ((ConcurrentHashMap) this.mapsByType.get(BidCalculator.class)).put(key, factory);
        }
    }
}
