/*
 * Keeps a message's field entries in a SortedFieldMap, can freeze them, and offers a static writer
 * that encodes one field value by its type. makeImmutable makes nested LiteMessage values
 * immutable, then seals the map's backing maps and sets frozen; once frozen, later calls return at
 * once. equals and hashCode depend only on the store, so the frozen flag plays no part in
 * equality.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class ProtoMessage {
    public final SortedFieldMap store;
    public static final int FIRST;

    public boolean frozen;

    static {
        FIRST = 0;
        // Runs the int constructor once during class setup; the instance is not kept.
        new ProtoMessage(0);
    }

    public ProtoMessage(final int unused) {
        super();

        SortedFieldMap fields = SortedFieldMap.create();
        this.store = fields;
        // Once the first call has set frozen, the second returns at once.
        this.makeImmutable();
        this.makeImmutable();
    }

    public static void writeField(CodedWriter writer, FieldType type, int number, Object value) throws IOException {
        // A group is framed by tags instead of a length. Wire type 3 opens it, the group's own
        // fields follow, and wire type 4 with the same field number closes it.
        if (type == FieldType.GROUP) {
            ProtoMessage2 group = (ProtoMessage2) value;
            writer.writeTag(number, 3);
            group.writeTo(writer);
            writer.writeTag(number, 4);
            return;
        }
        writer.writeTag(number, type.wireType);

        // Cases follow the declaration order of FieldType, so reordering its constants changes how
        // each value is written. The runtime type of value must match each case's cast, or a
        // ClassCastException is thrown.
        switch (type.ordinal()) {
            case 0: {
                // The raw IEEE bits are written as 8 fixed bytes, so NaN payload bits are kept.
                writer.writeFixed64(Double.doubleToRawLongBits((Double) value));
                return;
            }
            case 1: {
                writer.writeFixed32(Float.floatToRawIntBits((Float) value));
                return;
            }
            case 2:
            case 3: {
                writer.writeVarint64((Long) value);
                return;
            }
            case 4: {
                writer.writeInt32((Integer) value);
                return;
            }
            case 5: {
                writer.writeFixed64((Long) value);
                return;
            }
            case 6: {
                writer.writeFixed32((Integer) value);
                return;
            }
            case 7: {
                // A boolean takes one byte: 1 for true, 0 for false.
                writer.writeByte((byte) (((Boolean) value).booleanValue() ? 1 : 0));
                return;
            }
            case 8: {
                // The value may be a ByteSequence, written as bytes, or a String.
                if (value instanceof ByteSequence) {
                    writer.writeBytes((ByteSequence) value);
                    return;
                }
                writer.writeString((String) value);
                return;
            }
            case 9: {
                ((ProtoMessage2) value).writeTo(writer);
                return;
            }
            case 10: {
                ProtoMessage2 message = (ProtoMessage2) value;
                // A length-prefixed message: its size goes out as a varint before its bytes, so
                // computeSize must agree with what writeTo emits.
                writer.writeVarint32(((LiteMessage) message).computeSize(null));
                message.writeTo(writer);
                return;
            }
            case 11: {
                if (value instanceof ByteSequence) {
                    writer.writeBytes((ByteSequence) value);
                    return;
                }
                byte[] bytes = (byte[]) value;
                int length = bytes.length;
                // Length-prefixed bytes: the varint length first, then the raw array.
                writer.writeVarint32(length);
                writer.writeRaw(bytes, 0, length);
                return;
            }
            case 12: {
                writer.writeVarint32((Integer) value);
                return;
            }
            case 13: {
                writer.writeInt32((Integer) value);
                return;
            }
            case 14: {
                writer.writeFixed32((Integer) value);
                return;
            }
            case 15: {
                writer.writeFixed64((Long) value);
                return;
            }
            case 16: {
                // zigzag-encoded int
                int intValue = (Integer) value;
                // This mapping keeps small negative numbers short: 0 gives 0, -1 gives
                // (-1)^(-2)=1, 1 gives 0^2=2, and -2 gives (-1)^(-4)=3.
                writer.writeVarint32(intValue >> 31 ^ intValue << 1);
                return;
            }
            case 17: {
                // zigzag-encoded long
                long longValue = (Long) value;
                // The same mapping over 64 bits, with the sign taken from bit 63; for example, -3
                // gives (-1)^(-6)=5.
                writer.writeVarint64(longValue >> 63 ^ longValue << 1);
                return;
            }
            default:
                // Any other ordinal writes only the tag.
                return;
        }
    }

    public final void makeImmutable() {
        if (this.frozen) {
            return;
        }
        SortedFieldMap fields = this.store;
        int size = fields.entries.size();
        // Only the map's indexed entries are visited here, not its overflow entries.
        for (int i = 0; i < size; i++) {
            Map.Entry entry = fields.getEntry(i);
            if (entry.getValue() instanceof LiteMessage) {
                LiteMessage message = (LiteMessage) entry.getValue();
                SchemaRegistry registry = SchemaRegistry.INSTANCE;
                registry.schemaFor(message.getClass()).makeImmutable(message);
                message.markImmutable();
            }
        }
        // An unsealed store that still holds any entry, indexed or overflow, goes to Logger2.fail
        // and returns with frozen still false. Freezing therefore completes only for an empty or
        // already sealed store.
        if (!fields.immutable) {
            if (fields.entries.size() > 0) {
                fields.getEntry(0).getKey();
                Logger2.fail();
                return;
            }
            Iterator iterator = fields.overflowEntries().iterator();
            if (iterator.hasNext()) {
                ((Map.Entry) iterator.next()).getKey();
                Logger2.fail();
                return;
            }
        }
        if (!fields.immutable) {
            // Empty maps become the shared empty map and the others become read-only views, before
            // the store is marked immutable.
            fields.overflowMap = fields.overflowMap.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(fields.overflowMap);
            fields.descendingMap = fields.descendingMap.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(fields.descendingMap);
            fields.immutable = true;
        }
        this.frozen = true;
    }

    @Override
    public final Object clone() {
        // Only an empty store yields a copy, and the copy gets its own fresh store. If the first
        // entry has a null key, throw null raises NullPointerException; any other first entry goes
        // to Logger2.fail and the method returns null.
        ProtoMessage copy = new ProtoMessage();
        SortedFieldMap fields = this.store;
        if (fields.entries.size() <= 0) {
            Iterator iterator = fields.overflowEntries().iterator();
            if (!iterator.hasNext()) {
                return copy;
            }
            Map.Entry entry = (Map.Entry) iterator.next();
            if (entry.getKey() == null) {
                entry.getValue();
                throw null;
            }
            Logger2.fail();
            return null;
        }
        Map.Entry entry = fields.getEntry(0);
        if (entry.getKey() == null) {
            entry.getValue();
            throw null;
        }
        Logger2.fail();
        return null;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProtoMessage)) {
            return false;
        }

        ProtoMessage message = (ProtoMessage) other;
        return this.store.equals(message.store);
    }

    @Override
    public final int hashCode() {
        return this.store.hashCode();
    }

    /**
     * Leaves frozen false, unlike the int constructor.
     */
    public ProtoMessage() {
        super();
        this.store = SortedFieldMap.create();
    }
}
