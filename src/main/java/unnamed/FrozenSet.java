package unnamed;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A read-only set that keeps first-seen order. baseCapacity is the smallest table it sizes for.
 */
public final class FrozenSet extends AbstractSet<Object> {
    public static final int baseCapacity = 2;

    public final Set<Object> elements;
    public final boolean view;

    public FrozenSet(Set<Object> elements, boolean view) {
        this.elements = elements;
        this.view = view;
    }

    /**
     * Copies the first n elements, dropping repeats. A null element throws with its index.
     */
    public static FrozenSet construct(int n, Object[] objects) {
        LinkedHashSet<Object> set = new LinkedHashSet<Object>(Math.max(baseCapacity, n * 4 / 3 + 1));
        for (int i = 0; i < n; i++) {
            if (objects[i] == null) {
                throw new NullPointerException("at index " + i);
            }
            set.add(objects[i]);
        }
        return new FrozenSet(Collections.unmodifiableSet(set), false);
    }

    /**
     * True when this set only looks through to another collection rather than owning a copy.
     */
    public boolean isView() {
        return view;
    }

    @Override
    public Iterator<Object> iterator() {
        return elements.iterator();
    }

    @Override
    public int size() {
        return elements.size();
    }
}
