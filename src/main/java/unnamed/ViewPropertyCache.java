package unnamed;

import java.util.WeakHashMap;

/** Per-view cached values, held weakly so a view that goes away drops its entry. */
public final class ViewPropertyCache {
    public static final WeakHashMap cache = new WeakHashMap();

    private ViewPropertyCache() {
    }
}
