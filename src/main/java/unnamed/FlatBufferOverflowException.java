/*
 * IOException raised when a CodedOutputStream writing into a flat byte array runs out of space; it
 * keeps the IndexOutOfBoundsException as its cause.
 */
package unnamed;

import java.io.IOException;
import java.util.Locale;

public final class FlatBufferOverflowException extends IOException {
    public FlatBufferOverflowException(long position, long limit, int length, IndexOutOfBoundsException cause) {
        // Locale.US keeps the digits ASCII and gives, for example, "Pos: 10, limit: 8, len: 4".
        super("CodedOutputStream was writing to a flat byte array and ran out of space.: " + String.format(Locale.US, "Pos: %d, limit: %d, len: %d", Long.valueOf(position), Long.valueOf(limit), Integer.valueOf(length)), cause);
    }

    public FlatBufferOverflowException(IndexOutOfBoundsException cause) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.", cause);
    }
}
