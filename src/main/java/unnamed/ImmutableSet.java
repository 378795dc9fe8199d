/*
 * Base for immutable sets. construct removes duplicates from an array by inserting each element
 * into an open-addressed hash table whose power-of-two size comes from chooseTableSize. It then
 * returns the empty set, a singleton, or a RegularImmutableSet holding both the compacted array
 * and the table. asList builds its list view once and caches it. equals rejects two
 * RegularImmutableSets early when their hash codes differ.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;
import java.util.Set;

public abstract class ImmutableSet extends ImmutableCollection implements Set {
    public static final int EMPTY_HASH_SEED = 0;
    public transient ImmutableList2 cachedAsList;

    /**
     * Returns the smallest power of two, at least twice the previous one, whose 0.7 load factor
     * fits the size. For example, 5 gives 8 (8 × 0.7 = 5.6 ≥ 5), but 6 gives 16. Sizes from
     * 751619276 up to 2^30 − 1 map to 2^30, and anything larger fails with "collection too large".
     */
    public static int chooseTableSize(int set_size) {
        set_size = Math.max(set_size, 2);
        if (set_size >= 751619276) {
            boolean check = set_size < 1073741824;
            if (check) {
                return 1073741824;
            }
            Logger2.fail("collection too large");
            return 0;
        }
        int table_size = Integer.highestOneBit(set_size - 1) << 1;
        while ((double) table_size * 0.7 < (double) set_size) {
            table_size <<= 1;
        }
        return table_size;
    }

    /**
     * Needs objects to hold at least n entries, and rewrites that array in place: unique elements
     * are compacted to the front and the rest of the first n slots are nulled. Any null element
     * throws with its index.
     */
    public static ImmutableSet construct(final int n, Object... objects) {
        switch (n) {
            case 0:
                return RegularImmutableSet.EMPTY;
            case 1:
                Object object = objects[0];
                Objects.requireNonNull(object);
                return new SingletonImmutableSet(object);
            default:
                int tableSize = chooseTableSize(n);
                Object[] table = new Object[tableSize];
                int mask = tableSize - 1;
                int hashCode = 0;
                int uniques = 0;
                for (int i = 0; i < n; ++i) {
                    Object element = objects[i];
                    if (element == null) {
                        throw new NullPointerException("at index " + i);
                    }
                    int hash = element.hashCode();
                    // Linear probing starts at the mixed hash. The mask wraps the index, so each
                    // probe stays inside the table.
                    int index = CommonUtils2.hashMix(hash);
                    for (; ; ++index) {
                        index &= mask;
                        Object existing = table[index];
                        if (existing == null) {
                            // Writing back into objects at uniques keeps first-seen order, because
                            // uniques never passes i.
                            objects[uniques] = element;
                            table[index] = element;
                            // The hash code is the sum of the element hashes, which is what the
                            // Set contract requires.
                            hashCode += hash;
                            ++uniques;
                            break;
                        } else if (existing.equals(element)) {
                            break;
                        }
                    }
                }
                Arrays.fill(objects, uniques, n, null);
                if (uniques == 1) {
                    Object single = objects[0];
                    Objects.requireNonNull(single);
                    return new SingletonImmutableSet(single);
                } else if (chooseTableSize(uniques) < tableSize / 2) {
                    return construct(uniques, objects);
                } else {
                    int i = objects.length;
                    // The array is only trimmed when uniques is under three quarters of its
                    // length, which avoids copying when the waste is small.
                    if (uniques < (i >> 1) + (i >> 2)) {
                        objects = Arrays.copyOf(objects, uniques);
                    }
                    return new RegularImmutableSet(hashCode, mask, uniques, objects, table);
                }
        }
    }

    @Override
    public ImmutableList2 asList() {
        // The list is cached without locking, so racing threads may each build one. The field is
        // transient, so the cache is not serialized.
        ImmutableList2 result = this.cachedAsList;
        if (result == null) {
            result = this.createAsList();
            this.cachedAsList = result;
        }
        return result;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof ImmutableSet && this instanceof RegularImmutableSet && ((ImmutableSet) o) instanceof RegularImmutableSet && this.hashCode() != o.hashCode()) {
            return false;
        } else if (this == o) {
            return true;
        } else if (o instanceof Set) {
            final Set other = (Set) o;
            try {
                // A NullPointerException or ClassCastException from containsAll on a foreign set
                // is treated as not equal.
                return this.size() == other.size() && this.containsAll(other);
            } catch (NullPointerException | ClassCastException ignored) {
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return AnalyticsUtil.hashSetOrder(this);
    }

    public ImmutableList2 createAsList() {
        Object[] array = this.toArray(EMPTY_ARRAY);
        return ImmutableList2.fromArray(array.length, array);
    }
}
