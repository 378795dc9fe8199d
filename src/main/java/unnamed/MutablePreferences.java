/*
 * Keeps preference values in an insertion-ordered map and checks the AtomicBoolean held in state
 * before each setValue write. setValue removes a key when given null, wraps sets unmodifiable, and
 * stores copies of byte arrays. toMap returns an unmodifiable snapshot that copies byte arrays
 * again, so callers never share arrays with the store. equals and hashCode compare byte arrays by
 * content, so instances holding equal bytes match.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MutablePreferences {

    public final LinkedHashMap values;
    public final TaggedHolder state;

    public MutablePreferences(LinkedHashMap values, boolean isMutable) {
        this.values = values;
        this.state = new TaggedHolder(isMutable);
    }

    public final Map toMap() {
        Set set = this.values.entrySet();
        int n = ViewFinder.mapCapacity(CollectionSizes.sizeOrDefault(set));
        // The snapshot's capacity is never below 16.
        int capacity = n < 16 ? 16 : n;
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        for (Map.Entry entry : (Set<Map.Entry>) set) {
            Object obj = entry.getValue();
            KeyValue mapping;
            if (obj instanceof byte[]) {
                byte[] byteObj = (byte[]) obj;
                // Copying here means that changing a returned array cannot alter the stored
                // preference.
                mapping = new KeyValue(entry.getKey(), Arrays.copyOf(byteObj, byteObj.length));
            } else {
                mapping = new KeyValue(entry.getKey(), entry.getValue());
            }
            linkedHashMap.put(mapping.key, mapping.value);
        }
        Map unmodifiableMap = Collections.unmodifiableMap(linkedHashMap);
        return unmodifiableMap;
    }

    public final void warnIfFrozen() {
        // A false flag returns at once; only a true flag reaches throwIllegalState.
        if (!((AtomicBoolean) this.state.value).get()) return;
        CallbackDispatcher.throwIllegalState("Do mutate preferences once returned to DataStore.");
    }

    public final void set(TextKey key, Object value) {
        setValue(key, value);
    }

    public final void setValue(TextKey key, Object value) {
        // The check runs before any branch, so a write that is rejected must not change the map.
        warnIfFrozen();
        if (value == null) {
            warnIfFrozen();
            values.remove(key);
        } else if (value instanceof Set) {
            // A set is passed through CollectionUtils.toSet and then wrapped unmodifiable before
            // it is stored.
            Set mutableSet = CollectionUtils.toSet((Set) value);
            Set unmodifiableSet = Collections.unmodifiableSet(mutableSet);
            values.put(key, unmodifiableSet);
        } else if (value instanceof byte[]) {
            byte[] byteArray = (byte[]) value;
            byte[] copy = Arrays.copyOf(byteArray, byteArray.length);
            values.put(key, copy);
        } else {
            values.put(key, value);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof MutablePreferences)) {
            return false;
        }
        LinkedHashMap other = ((MutablePreferences) obj).values;
        LinkedHashMap mine = this.values;
        if (other == mine) {
            return true;
        }
        // Both maps have the same size, so once every key of other is found here with an equal
        // value, the maps match.
        if (other.size() != mine.size()) {
            return false;
        }
        if (other.isEmpty()) {
            return true;
        }
        for (Map.Entry entry : (Set<Map.Entry>) other.entrySet()) {
            Object mineValue = mine.get(entry.getKey());
            // A null lookup means the key is missing on this side.
            if (mineValue == null) {
                return false;
            }
            Object otherValue = entry.getValue();
            if (otherValue instanceof byte[]) {
                byte[] otherBytes = (byte[]) otherValue;
                if (!(mineValue instanceof byte[])) {
                    return false;
                }
                byte[] mineBytes = (byte[]) mineValue;
                if (!Arrays.equals(otherBytes, mineBytes)) {
                    return false;
                }
            } else if (!AppUtils.objectsEqual(otherValue, mineValue)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Sums value hashes and ignores keys, so entry order has no effect; byte arrays use
        // content hashes to agree with equals.
        int sum = 0;
        Iterator it = this.values.entrySet().iterator();
        while (it.hasNext()) {
            Object value = ((Map.Entry) it.next()).getValue();
            int hash = value instanceof byte[] ? Arrays.hashCode((byte[]) value) : value.hashCode();
            sum += hash;
        }
        return sum;
    }

    @Override
    public final String toString() {
        return CollectionUtils.joinToString(this.values.entrySet(), ",\n", "{\n", "\n}", EntryFormatter.DEFAULT, 24);
    }

    /**
     * Starts with an empty map.
     */
    public MutablePreferences(boolean mutable) {
        this(new LinkedHashMap(), mutable);
    }
}
