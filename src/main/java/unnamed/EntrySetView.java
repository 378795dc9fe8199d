/*
 * Read-only set view backed by a HashedImmutableMap and a prepared ElementList. Iteration, the
 * list form and array copying all go to the list, while membership asks the map and size comes
 * from the map's size field.
 */
package unnamed;

import java.util.Iterator;

public final class EntrySetView extends ImmutableSetBase {
    public final transient ElementList entries;
    public final transient HashedImmutableMap map;

    public EntrySetView(HashedImmutableMap map, ElementList entries) {
        this.map = map;
        this.entries = entries;
    }

    @Override
    public final ImmutableListBase asList() {
        return this.entries;
    }

    @Override
    public final int copyIntoArray(Object[] array) {
        return this.entries.copyIntoArray(array);
    }

    @Override
    public final boolean contains(Object obj) {
        // Passes obj straight to map.get, so a hit needs the map to hold a non-null value for obj
        // as a key.
        return this.map.get(obj) != null;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final ReadOnlyListIterator readOnlyIterator() {
        return this.entries.listIterator(0);
    }

    @Override
    public final Iterator iterator() {
        return readOnlyIterator();
    }

    @Override
    public final int size() {
        HashedImmutableMap immutableMap = this.map;
        return immutableMap.size;
    }
}
