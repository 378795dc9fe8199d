package unnamed;

/**
 * Computes the encoded size of one map entry, with the key as field 1 and the value as field 2.
 */
public final class FieldSizeCalculator {
    public final BidSlipViews fieldSize;

    public FieldSizeCalculator(FieldType fieldType, FieldType fieldType2, Syntax syntax) {
        this.fieldSize = new BidSlipViews(fieldType, fieldType2, syntax, (byte) 14);
    }

    /**
     * Returns the key and value tags plus their payloads. Any length prefix of the entry itself is
     * not included.
     */
    public static int computeFieldSize(BidSlipViews bidSlipViews, Object obj, Object obj2) {
        FieldType fieldType = (FieldType) bidSlipViews.keyType;
        int fieldSize = CodedSizes.tagSize(1);
        if (fieldType == FieldType.GROUP) {
            // A group has a start tag and an end tag, so its tag size is counted twice.
            fieldSize *= 2;
        }
        // The switch follows FieldType's declaration order; reordering the constants changes which
        // size rule applies.
        switch (fieldType.ordinal()) {
            case 0:
                ((Double) obj).getClass();
                fieldSize += 8;
                break;
            case 1:
                ((Float) obj).getClass();
                fieldSize += 4;
                break;
            case 2:
                fieldSize += CodedSizes.varint64Size(((Long) obj).longValue());
                break;
            case 3:
                fieldSize += CodedSizes.varint64Size(((Long) obj).longValue());
                break;
            case 4:
                // The int is widened to long, so a negative value is sized as a 64-bit varint: -1
                // takes 10 bytes.
                fieldSize += CodedSizes.varint64Size(((Integer) obj).intValue());
                break;
            case 5:
                ((Long) obj).getClass();
                fieldSize += 8;
                break;
            case 6:
                ((Integer) obj).getClass();
                fieldSize += 4;
                break;
            case 7:
                ((Boolean) obj).getClass();
                fieldSize++;
                break;
            case 8:
                // A SizedList is sized as raw bytes: a length varint plus its size.
                if (obj instanceof SizedList) {
                    int size = ((SizedList) obj).size();
                    fieldSize += CodedSizes.varint32Size(size) + size;
                } else {
                    fieldSize += CodedSizes.stringSize((String) obj);
                }
                break;
            case 9:
                // A group has no length prefix; its end tag is already counted by the doubled tag
                // size.
                fieldSize += ((SizedMessage) ((ProtoMessage2) obj)).computeSize(null);
                break;
            case 10:
                int a2 = ((SizedMessage) ((ProtoMessage2) obj)).computeSize(null);
                // A message has a length prefix, so a 200-byte body takes 2 + 200 bytes.
                fieldSize += CodedSizes.varint32Size(a2) + a2;
                break;
            case 11:
                if (obj instanceof SizedList) {
                    int size2 = ((SizedList) obj).size();
                    fieldSize += CodedSizes.varint32Size(size2) + size2;
                } else {
                    int length = ((byte[]) obj).length;
                    fieldSize += CodedSizes.varint32Size(length) + length;
                }
                break;
            case 12:
                fieldSize += CodedSizes.varint32Size(((Integer) obj).intValue());
                break;
            case 13:
                fieldSize += CodedSizes.varint64Size(((Integer) obj).intValue());
                break;
            case 14:
                ((Integer) obj).getClass();
                fieldSize += 4;
                break;
            case 15:
                ((Long) obj).getClass();
                fieldSize += 8;
                break;
            case 16:
                int intValue = ((Integer) obj).intValue();
                // ZigZag encoding maps -1 to 1, 1 to 2 and -2 to 3, so small negative numbers stay
                // short.
                fieldSize += CodedSizes.varint32Size((intValue >> 31) ^ (intValue << 1));
                break;
            case 17:
                long longValue = ((Long) obj).longValue();
                fieldSize += CodedSizes.varint64Size((longValue >> 63) ^ (longValue << 1));
                break;
            default:
                // Reached only by an ordinal outside 0 to 17.
                throw new RuntimeException("There is no way to get here, but the compiler thinks otherwise.");
        }
        // The value follows the same rules as the key, but under tag 2.
        FieldType fieldType2 = (FieldType) bidSlipViews.valueType;
        int fieldSize2 = CodedSizes.tagSize(2);
        if (fieldType2 == FieldType.GROUP) {
            fieldSize2 *= 2;
        }
        switch (fieldType2.ordinal()) {
            case 0:
                ((Double) obj2).getClass();
                return fieldSize + fieldSize2 + 8;
            case 1:
                ((Float) obj2).getClass();
                return fieldSize + fieldSize2 + 4;
            case 2:
                return fieldSize + fieldSize2 + CodedSizes.varint64Size(((Long) obj2).longValue());
            case 3:
                return fieldSize + fieldSize2 + CodedSizes.varint64Size(((Long) obj2).longValue());
            case 4:
                return fieldSize + fieldSize2 + CodedSizes.varint64Size(((Integer) obj2).intValue());
            case 5:
                ((Long) obj2).getClass();
                return fieldSize + fieldSize2 + 8;
            case 6:
                ((Integer) obj2).getClass();
                return fieldSize + fieldSize2 + 4;
            case 7:
                ((Boolean) obj2).getClass();
                return fieldSize + fieldSize2 + 1;
            case 8:
                if (!(obj2 instanceof SizedList)) {
                    return fieldSize + fieldSize2 + CodedSizes.stringSize((String) obj2);
                }
                int size3 = ((SizedList) obj2).size();
                return fieldSize + fieldSize2 + CodedSizes.varint32Size(size3) + size3;
            case 9:
                return fieldSize + fieldSize2 + ((SizedMessage) ((ProtoMessage2) obj2)).computeSize(null);
            case 10:
                int a3 = ((SizedMessage) ((ProtoMessage2) obj2)).computeSize(null);
                return fieldSize + fieldSize2 + CodedSizes.varint32Size(a3) + a3;
            case 11:
                if (obj2 instanceof SizedList) {
                    int size4 = ((SizedList) obj2).size();
                    return fieldSize + fieldSize2 + CodedSizes.varint32Size(size4) + size4;
                }
                int length2 = ((byte[]) obj2).length;
                return fieldSize + fieldSize2 + CodedSizes.varint32Size(length2) + length2;
            case 12:
                return fieldSize + fieldSize2 + CodedSizes.varint32Size(((Integer) obj2).intValue());
            case 13:
                return fieldSize + fieldSize2 + CodedSizes.varint64Size(((Integer) obj2).intValue());
            case 14:
                ((Integer) obj2).getClass();
                return fieldSize + fieldSize2 + 4;
            case 15:
                ((Long) obj2).getClass();
                return fieldSize + fieldSize2 + 8;
            case 16:
                int intValue2 = ((Integer) obj2).intValue();
                return fieldSize + fieldSize2 + CodedSizes.varint32Size((intValue2 >> 31) ^ (intValue2 << 1));
            case 17:
                long longValue2 = ((Long) obj2).longValue();
                return fieldSize + fieldSize2 + CodedSizes.varint64Size((longValue2 >> 63) ^ (longValue2 << 1));
            default:
                throw new RuntimeException("There is no way to get here, but the compiler thinks otherwise.");
        }
    }

}
