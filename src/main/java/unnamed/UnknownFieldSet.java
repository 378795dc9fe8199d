/*
 * Keeps unrecognized protobuf fields as parallel tags and values arrays, where each tag packs the
 * field number above a 3-bit wire type. storeField appends entries only while the set is mutable,
 * and ensureCapacity grows both arrays together. getSerializedSize computes the encoded byte
 * length once and caches it in memoizedSize. writeTo emits each entry through the ProtoWriter held
 * in a ComponentHolder's delegate, recursing into nested sets. equals and hashCode compare counts,
 * tags and values in insertion order.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class UnknownFieldSet {
    /**
     * Shared empty instance; mutable is false, so storeField throws on it.
     */
    public static final UnknownFieldSet EMPTY = new UnknownFieldSet(0, new int[0], new Object[0], false);

    public int count;
    public int[] tags;
    public Object[] values;
    public boolean mutable;
    /**
     * -1 marks the size as not yet computed; any other value is returned directly.
     */
    public int memoizedSize;

    public UnknownFieldSet(int count, int[] tags, Object[] values, boolean mutable) {
        this.memoizedSize = -1;
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    public final void ensureCapacity(int listSize) {
        int[] tags = this.tags;
        if (listSize > tags.length) {
            int count = this.count;
            // Capacity grows to 1.5 times count, or to the requested size if that is larger, with
            // a minimum of 8. With count 10 and a request for 11, grown is 15. With count 0 and a
            // request for 1, the size is raised to 8.
            int grown = count / 2 + count;
            if (grown >= listSize) listSize = grown;
            if (listSize < 8) listSize = 8;
            this.tags = Arrays.copyOf(tags, listSize);
            this.values = Arrays.copyOf(this.values, listSize);
        }
    }

    public final int getSerializedSize() {
        int listSize = memoizedSize;
        if (listSize != -1) return listSize;
        int size = 0;
        for (int i = 0; i < count; ++i) {
            int tag = tags[i];
            // Tag 26 (binary 11010) gives field number 3 and wire type 2.
            int fieldNumber = tag >>> 3;
            switch (tag & 0x7) {
                case 0: {
                    size += ProtoWriter.tagSize(fieldNumber) + ProtoWriter.varintSize((long) values[i]);
                    break;
                }
                case 1: {
                    long value = (long) values[i];
                    // Fixed64 always takes 8 bytes after the tag, whatever the value.
                    size += ProtoWriter.tagSize(fieldNumber) + 8;
                    break;
                }
                case 2: {
                    size += ProtoWriter.bytesSize(fieldNumber, (ByteSequence) values[i]);
                    break;
                }
                case 3: {
                    // A group is counted as a start tag plus an end tag, each tagSize bytes, plus
                    // the nested set's own size.
                    size += (ProtoWriter.tagSize(fieldNumber) << 1) + ((UnknownFieldSet) values[i]).getSerializedSize();
                    break;
                }
                case 5: {
                    int value = (int) values[i];
                    size += ProtoWriter.tagSize(fieldNumber) + 4;
                    break;
                }
                // Wire types 4, 6 and 7 are rejected here.
                default: {
                    throw new IllegalStateException(CodecException.invalidWireType());
                }
            }
        }
        memoizedSize = size;
        return size;
    }

    public final void storeField(final int tag, final Object o) {
        if (this.mutable) {
            // Grows first, so index count is in bounds before the write.
            this.ensureCapacity(this.count + 1);
            this.tags[this.count] = tag;
            this.values[this.count] = o;
            ++this.count;
            return;
        }
        throw new UnsupportedOperationException();
    }

    public final void writeTo(final ComponentHolder componentHolder) throws IOException {
        if (count == 0) return;
        // A null holder throws NullPointerException here, but only when count is nonzero, because
        // an empty set returns earlier.
        componentHolder.getClass();
        ProtoWriter writer = (ProtoWriter) componentHolder.delegate;
        for (int i = 0; i < count; ++i) {
            final int tag = tags[i];
            final Object o = this.values[i];
            final int fieldNumber = tag >>> 3;
            final int wireType = tag & 0x7;
            if (wireType != 0) {
                if (wireType != 1) {
                    if (wireType != 2) {
                        if (wireType == 3) {
                            // A group is written as a start tag (type 3), the nested fields
                            // through the same holder, then an end tag (type 4).
                            writer.writeTag(fieldNumber, 3);
                            ((UnknownFieldSet) o).writeTo(componentHolder);
                            writer.writeTag(fieldNumber, 4);
                        } else if (wireType != 5) {
                            throw new RuntimeException(CodecException.invalidWireType());
                        } else {
                            writer.writeFixed32(fieldNumber, (int) o);
                        }
                    } else {
                        writer.writeBytes(fieldNumber, (ByteSequence) o);
                    }
                } else {
                    writer.writeFixed64(fieldNumber, (long) o);
                }
            } else {
                // Wire type 0 values are stored as long and written as uint64 varints.
                writer.writeUInt64(fieldNumber, (long) o);
            }
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (object == null) return false;
        if (!(object instanceof UnknownFieldSet)) return false;
        final UnknownFieldSet other = (UnknownFieldSet) object;
        final int count = this.count;
        // Order matters: the same fields in a different order compare unequal.
        if (count != other.count) return false;
        final int[] tags = this.tags;
        final int[] tags2 = other.tags;
        for (int i = 0; i < count; ++i) {
            if (tags[i] != tags2[i]) return false;
        }
        final Object[] values = this.values;
        final Object[] values2 = other.values;
        for (int count2 = this.count, j = 0; j < count2; ++j) {
            // Values use their own equals, so nested sets recurse into this method.
            if (!values[j].equals(values2[j])) return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int valuesHash = 17;
        final int count = this.count;
        // 527 is 17 times 31. For an empty set the result is (16337 + 17) * 31 + 17 = 506991.
        int result = (527 + count) * 31;

        int tagsHash = 17;
        for (int t = 0; t < count; ++t) {
            tagsHash = tagsHash * 31 + this.tags[t];
        }

        int combined = (result + tagsHash) * 31;

        int j = 0;
        while (j < this.count) {
            valuesHash = valuesHash * 31 + this.values[j].hashCode();
            ++j;
        }
        return combined + valuesHash;
    }
}
