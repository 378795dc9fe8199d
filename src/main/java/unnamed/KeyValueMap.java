/*
 * Small ordered map from ConfigFlag keys to values, stored as one flat array of alternating keys
 * and values, with count giving the number of pairs. Lookup is a linear scan using the keys'
 * equals, and findValue casts the stored value to the key's declared type.
 */
package unnamed;

import java.util.Arrays;

public final class KeyValueMap extends CommonUtils
{
    /**
     * Pair i occupies slots 2i and 2i+1; for example, pair 1 sits at slots 2 and 3. Slots at or
     * beyond 2·count are unused.
     */
    public Object[] entries;
    public int count;
    
    @Override
    public final int getSize() {
        return this.count;
    }
    
    @Override
    public final ConfigFlag getMetadata(final int index) {
        // Only the upper bound is checked, so a negative index fails on the array access instead.
        if (index >= this.count) {
            throw new IndexOutOfBoundsException();
        }
        return (ConfigFlag)this.entries[index + index];
    }
    
    @Override
    public final Object readValue(final int index) {
        if (index >= this.count) {
            throw new IndexOutOfBoundsException();
        }
        return this.entries[index + index + 1];
    }
    
    @Override
    public final Object findValue(final ConfigFlag configFlag) {
        final int indexOfKey = this.indexOfKey(configFlag);
        if (indexOfKey != -1) {
            // Class.cast throws ClassCastException if the stored value is not of the key's type.
            // When a key appears more than once, the value of the first matching pair is returned.
            return configFlag.type.cast(this.entries[indexOfKey + indexOfKey + 1]);
        }
        return null;
    }
    
    public final void put(final ConfigFlag key, final Object value) {
        // Non-repeatable keys overwrite an existing entry instead of appending
        if (!key.repeatable) {
            final int indexOfKey = this.indexOfKey(key);
            if (indexOfKey != -1) {
                this.entries[indexOfKey + indexOfKey + 1] = value;
                return;
            }
        }
        final int count = this.count;
        final int newCount = count + 1;
        final Object[] entries = this.entries;
        final int length = (entries == null) ? 0 : entries.length;
        // The array doubles when the next pair doesn't fit. A length of 4 holds 2 pairs, and a
        // third pair grows it to 8. A missing array is created to hold the first pair.
        if (newCount * 2 > length) {
            this.entries = (entries == null) ? new Object[newCount * 2] : Arrays.copyOf(entries, length + length);
        }
        final Object[] entries2 = this.entries;
        final int slot = count + count;
        entries2[slot] = key;
        entries2[slot + 1] = value;
        ++this.count;
    }
    
    /**
     * Returns the pair index, not the array slot, so callers double it.
     */
    public final int indexOfKey(final ConfigFlag configFlag) {
        for (int i = 0; i < this.count; ++i) {
            if (this.entries[i + i].equals(configFlag)) {
                return i;
            }
        }
        return -1;
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("Metadata{");
        for (int i = 0; i < this.count; ++i) {
            sb.append(" '");
            sb.append(this.getMetadata(i));
            sb.append("': ");
            sb.append(this.readValue(i));
        }
        return sb.append(" }").toString();
    }
    
    public KeyValueMap() {
        super(0);
    }
}
