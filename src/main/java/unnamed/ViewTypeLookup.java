package unnamed;

import android.util.SparseArray;

/**
 * View types shared between adapters: a type keeps its number in the combined list, and the
 * registry (a DialogBuilder holding a SparseArray) remembers the adapter that first used it.
 */
public final class ViewTypeLookup {
    public final DialogBuilder registry;
    public final AdapterWrapper wrapper;

    public ViewTypeLookup(DialogBuilder registry, AdapterWrapper wrapper) {
        this.registry = registry;
        this.wrapper = wrapper;
    }

    public int localToGlobal(int localType) {
        SparseArray types = (SparseArray) registry.builderOrWrapper;
        if (types.get(localType) == null) {
            types.put(localType, wrapper);
        }
        return localType;
    }

    public int globalToLocal(int globalType) {
        return globalType;
    }
}
