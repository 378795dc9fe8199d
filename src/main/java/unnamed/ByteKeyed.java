/*
 * Keyed entry with one byte code; the int argument keeps only its low eight bits.
 */
package unnamed;

public final class ByteKeyed extends KeyedEntry {
    public final byte code;

    public ByteKeyed(int code) {
        this.code = (byte) code;
    }
}
