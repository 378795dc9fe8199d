/*
 * Builds a deduplicated table of field metadata over two CommonUtils sources and writes it to a
 * FieldWriter. fieldAt puts the first source's indexes before the second's. The constructor walks
 * second.getSize() indexes and stores one packed int per distinct ConfigFlag in positions. The low
 * five bits hold an index, and higher bits mark later lazy duplicates. onAttach then writes each
 * stored entry in order, reading a non-lazy value at once and wrapping a lazy one in
 * LazyFieldValue.
 */
package unnamed;

import java.util.Set;

public final class FieldInfoTable extends BaseBehavior {
    public final CommonUtils first;
    public final CommonUtils second;
    public final int[] positions;
    public final int uniqueCount;

    public FieldInfoTable(CommonUtils first, CommonUtils second) {
        this.first = first;
        this.second = second;
        int fieldCount = second.getSize();
        // With at most 28 fields, every index fits the 0x1F mask and the highest lazy bit, 27 + 4
        // = 31, still fits in an int.
        if (!(fieldCount <= 28)) {
            ErrorReporter.invalidArgument("metadata size too large");
            throw null;
        }
        positions = new int[fieldCount];

        // used for computing indexes
        int storedIndexes = 0;
        long codes = 0;  // aggregate of info.code to quickly see if there's an overlap

        for (int newIndex = 0; newIndex < fieldCount; newIndex++) {
            ConfigFlag info = fieldAt(newIndex);
            // If the OR adds no bit, every bit of info.code was seen before, so the entry is
            // compared with the stored ones; a new bit skips the scan.
            long newCodes = codes | info.code;
            if (newCodes != codes) {
                codes = newCodes;
            } else {
                boolean matched = false;
                // It may or may not be a duplicate, do the slower linear scan
                // to verify and dedup.
                int j;
                for (j = 0; j < storedIndexes; j++) {
                    int index = (positions[j] & 0x1F);
                    ConfigFlag otherInfo = fieldAt(index);
                    if (info.equals(otherInfo)) {
                        matched = true;
                        break;
                    }
                }
                if (matched) {
                    if (info.lazy) {
                        // A lazy duplicate keeps the earlier slot and adds a bit above the index;
                        // field 5 matching slot j sets bit 9 of positions[j].
                        positions[j] |= (1 << (newIndex + 4));
                    } else {
                        // A non-lazy duplicate overwrites the slot with the later index, dropping
                        // any lazy bits set there.
                        positions[j] = newIndex;
                    }
                    continue;
                }
            }
            // Unmatched entries take the next free slot, so positions[0] to positions[uniqueCount
            // - 1] hold entries in first-seen order.
            positions[storedIndexes++] = newIndex;
        }
        this.uniqueCount = storedIndexes;

    }

    @Override
    public final int getOrder() {
        return uniqueCount;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onAttach(FieldWriter event, WriteContext flags) {

        // Write the table
        for (int index = 0; index < uniqueCount; index++) {
            int unpackedIndex = positions[index];
            ConfigFlag info = fieldAt((unpackedIndex & 0x1F));
            if (!info.lazy) {
                int infoFieldIndex = unpackedIndex;
                CommonUtils source = this.first;
                int firstSize = source.getSize();
                // An index past the first source maps into the second; with a first size of 3,
                // index 4 reads the second source at index 1.
                if (infoFieldIndex >= firstSize) {
                    source = this.second;
                    infoFieldIndex -= firstSize;
                }

                Object fieldValue = source.readValue(infoFieldIndex);
                event.writeValue(info, info.type.cast(fieldValue), flags);
            } else {
                // A lazy entry passes its whole packed value, lazy bits included, to
                // LazyFieldValue.
                event.writeLazy(info, new LazyFieldValue(this, info, unpackedIndex), flags);
            }
        }
    }

    /**
     * Maps a combined index to metadata: indexes below the first source's size read the first
     * source, and the rest read the second after subtracting that size.
     */
    public final ConfigFlag fieldAt(int index) {
        CommonUtils source = this.first;
        int firstSize = source.getSize();
        if (index >= firstSize) {
            return this.second.getMetadata(index - firstSize);
        }

        return source.getMetadata(index);
    }

    @Override
    public final Set getRequiredFeatures() {
        return new MapWrapper(this, (byte) 2);
    }
}
