/*
 * Holds a shared UTF-8 Charset and an empty byte array, plus a null-check helper and a long-to-int
 * hash helper. The static block also builds an empty ByteArrayReader, sets its limit to 0, and
 * passes any CodecException to Logger2.rethrow.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class ByteStrings {
    public static final Charset UTF_8;
    public static final byte[] EMPTY_BYTES;

    public static void checkNotNull(final Object value, final String message) {
        if (value == null) {
            Logger2.failNull(message);
        }

    }

    /**
     * Folds the high 32 bits into the low 32 bits by XOR before truncating. For example,
     * 0x100000001 gives 1 ^ 0x100000001 = 0x100000000, which truncates to 0.
     */
    public static int hashLong(final long h) {
        return (int) (h ^ h >>> 32);
    }

    static {
        Charset.forName("US-ASCII");
        UTF_8 = Charset.forName("UTF-8");
        Charset.forName("ISO-8859-1");
        EMPTY_BYTES = new byte[0];
        ByteBuffer.wrap(EMPTY_BYTES);
        final ByteArrayReader reader = new ByteArrayReader(EMPTY_BYTES, 0, 0, false);
        try {
            reader.setLimit(0);
        } catch (CodecException e) {
            Logger2.rethrow(e);
        }
    }

}
