/*
 * A live view of a MapStore's values: contains, size, clear and removals act directly on the map,
 * and adding always throws. Every mutating method except clear calls checkMutable on the map
 * first, so a map that refuses changes stops them before any entry is touched.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public final class MapValuesCollection extends AbstractCollection implements Collection, ReadableSet {

    public final MapStore map;

    public MapValuesCollection(final MapStore map) {
        super();
        this.map = map;
    }

    @Override
    public final boolean add(final Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(final Collection collection) {
        // getClass() throws NullPointerException for a null argument before the
        // unsupported-operation error.
        collection.getClass();
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        map.clear();
    }

    @Override
    public final boolean contains(final Object o) {
        return map.containsValue(o);
    }

    @Override
    public final boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new MapIterator(map, (byte) 2);
    }

    @Override
    public final boolean remove(final Object o) {
        final MapStore map = this.map;
        map.checkMutable();
        // The entry removed is the one at the index indexOfValue reports; a negative index means
        // the value is absent and nothing changes.
        final int index = map.indexOfValue(o);
        if (index < 0) {
            return false;
        }
        map.removeEntryAt(index);
        return true;
    }

    @Override
    public final boolean removeAll(final Collection collection) {
        collection.getClass();
        map.checkMutable();
        // After the mutability check, AbstractCollection's loop removes matches through this
        // view's iterator.
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(final Collection collection) {
        collection.getClass();
        map.checkMutable();
        return super.retainAll(collection);
    }

    @Override
    public final int size() {
        // Reads the map's count directly rather than counting through an iterator.
        return map.count;
    }
}
