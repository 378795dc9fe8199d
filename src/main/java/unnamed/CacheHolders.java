/*
 * Static holders shared across the program: a thread-local slot, a weak-keyed map and a lock
 * object.
 */
package unnamed;

import java.util.WeakHashMap;

public abstract class CacheHolders {
    public static final ThreadLocal threadLocalValue = new ThreadLocal();
    public static final WeakHashMap weakCache = new WeakHashMap(0);
    public static final Object lock = new Object();
}
