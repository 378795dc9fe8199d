package unnamed;

/**
 * One served configuration flag: a name and one value. valueKind runs 1 to 5 for long, boolean,
 * double, string and bytes; 0 means no value was set.
 */
public final class Flag {
    public final String name;
    public final int kind;
    public final long longValue;
    public final boolean booleanValue;
    public final double doubleValue;
    public final String stringValue;
    public final byte[] bytesValue;

    public Flag(String name, int kind, long longValue, boolean booleanValue, double doubleValue, String stringValue,
            byte[] bytesValue) {
        this.name = name;
        this.kind = kind;
        this.longValue = longValue;
        this.booleanValue = booleanValue;
        this.doubleValue = doubleValue;
        this.stringValue = stringValue;
        this.bytesValue = bytesValue;
    }

    public int valueKind() {
        return kind;
    }

    public String name() {
        return name;
    }

    public long longValue() {
        return longValue;
    }

    public boolean booleanValue() {
        return booleanValue;
    }

    public double doubleValue() {
        return doubleValue;
    }

    public String stringValue() {
        return stringValue;
    }

    public byte[] bytesValue() {
        return bytesValue;
    }
}
