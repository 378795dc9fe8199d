package unnamed;

/**
 * One flag entry by id or name. kind 0 and 1 are false and true, 2 a long, 3 a double held as raw
 * IEEE bits in longValue, 4 a string and 5 bytes, both in objValue.
 */
public final class FlagEntry {
    public final long id;
    public final String name;
    public final int kind;
    public final long longValue;
    public final Object objValue;

    public FlagEntry(long id, String name, int kind, long longValue, Object objValue) {
        this.id = id;
        this.name = name;
        this.kind = kind;
        this.longValue = longValue;
        this.objValue = objValue;
    }

    public Object value() {
        switch (kind) {
            case 0:
                return Boolean.FALSE;
            case 1:
                return Boolean.TRUE;
            case 2:
                return longValue;
            case 3:
                return Double.longBitsToDouble(longValue);
            case 4:
            case 5:
                return objValue;
            default:
                throw new IllegalStateException("Unknown flag kind " + kind);
        }
    }
}
