/*
 * Exposes a MapStore as a Set view. Kind 0 treats elements as Map.Entry pairs matched on key and
 * value, and any other kind treats elements as keys. Size, emptiness and clearing go straight to
 * the store, and adding always throws. Every removal path except a non-entry passed to the entry
 * view calls the store's ensureMutable before changing anything. Iteration uses a MapIterator of
 * the matching kind.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MapCollectionView extends AbstractSet implements Set, ReadableSet {
    /**
     * 0 gives the entry view and every other value the key view; no other value is rejected.
     */
    public final byte kind;

    public final MapStore backingMap;

    public MapCollectionView(MapStore mapStore, byte b) {
        this.kind = b;
        this.backingMap = mapStore;
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                return this.backingMap.size;
            default:
                return this.backingMap.size;
        }
    }

    @Override
    public final boolean add(Object obj) {
        switch (this.kind) {
            case 0:
                // Adding is refused for every kind; this view can only remove from or clear the
                // store.
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean addAll(Collection collection) {
        byte b = this.kind;
        switch (b) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void clear() {
        byte b = this.kind;
        MapStore mapStore = this.backingMap;
        switch (b) {
            case 0:
                // Clearing the view empties the backing store itself.
                mapStore.clear();
                return;
            default:
                mapStore.clear();
                return;
        }
    }

    @Override
    public final boolean isEmpty() {
        byte b = this.kind;
        MapStore mapStore = this.backingMap;
        switch (b) {
            case 0:
                return mapStore.isEmpty();
            default:
                return mapStore.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        byte b = this.kind;
        MapStore mapStore = this.backingMap;
        switch (b) {
            case 0:
                // Kind 0 yields an entry iterator and every other kind a kind-1 iterator, so kind
                // 5 iterates like kind 1.
                return new MapIterator(mapStore, (byte) 0);
            default:
                return new MapIterator(mapStore, (byte) 1);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        byte b = this.kind;
        MapStore mapStore = this.backingMap;
        boolean z = false;
        switch (b) {
            case 0:
                // A non-entry returns false before ensureMutable runs, so the entry view's
                // remove("a") is false even on a store that cannot change.
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                // Mutability is checked before the lookup, so it runs even when nothing matches.
                mapStore.ensureMutable();
                int indexOf = mapStore.indexOf(entry.getKey());
                if (indexOf >= 0) {
                    Object[] objArr = mapStore.values;
                    // Both key and value must match: for the map {a=1}, remove(a=2) returns false
                    // and remove(a=1) returns true.
                    if (ObjectChecks.areEqual(objArr[indexOf], entry.getValue())) {
                        mapStore.removeAt(indexOf);
                        return true;
                    }
                }
                return false;
            default:
                // The key view removes by key alone, whatever value is stored.
                mapStore.ensureMutable();
                int indexOf2 = mapStore.indexOf(obj);
                if (indexOf2 >= 0) {
                    z = true;
                }
                if (z) {
                    mapStore.removeAt(indexOf2);
                }
                return z;
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        byte b = this.kind;
        MapStore mapStore = this.backingMap;
        switch (b) {
            case 0:
                mapStore.ensureMutable();
                // AbstractSet.removeAll then works through this view's remove or its iterator,
                // after the check above.
                return super.removeAll(collection);
            default:
                mapStore.ensureMutable();
                return super.removeAll(collection);
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        byte b = this.kind;
        MapStore mapStore = this.backingMap;
        switch (b) {
            case 0:
                mapStore.ensureMutable();
                return super.retainAll(collection);
            default:
                mapStore.ensureMutable();
                return super.retainAll(collection);
        }
    }

    @Override
    public final boolean contains(Object obj) {
        byte b = this.kind;
        MapStore mapStore = this.backingMap;
        switch (b) {
            case 0:
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                int indexOf = mapStore.indexOf(entry.getKey());
                if (indexOf < 0) {
                    return false;
                }
                Object[] objArr = mapStore.values;
                return ObjectChecks.areEqual(objArr[indexOf], entry.getValue());
            default:
                return mapStore.containsKey(obj);
        }
    }

    @Override
    public boolean containsAll(Collection collection) {
        switch (this.kind) {
            case 0:
                // The entry view hands the whole check to the store; the key view falls back to
                // calling contains for each element.
                return this.backingMap.containsAllEntries(collection);
            default:
                return super.containsAll(collection);
        }
    }
}
