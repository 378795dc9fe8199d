/*
 * Byte string backed by a window of a shared byte array, given by offset and length, with no copy.
 * Reads, substrings, copies, writes and hashing all shift indexes by offset, and substrings share
 * the same array.
 */
package unnamed;

import java.io.IOException;

public final class ArrayByteString extends ByteStringBase {

    public final byte[] bytes;
    public final int offset;
    public final int length;

    public ArrayByteString(byte[] bytes, int offset, int length) {
        // The range offset to offset + length is checked against the array length before any field
        // is set.
        ByteString.checkRange(offset, offset + length, bytes.length);

        this.bytes = bytes;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final byte byteAt(int index) {
        // The index is relative to the window, so index 0 reads bytes[offset].
        return bytes[offset + index];
    }

    @Override
    public final int size() {
        return length;
    }

    @Override
    public final ByteStringBase substring(int beginIndex,
                                          int endIndex) {
        // The returned value is used as the substring length, so begin 2 and end 5 give 3.
        final int subLength = ByteString.checkRange(beginIndex, endIndex, length);

        // An empty range gives the shared EMPTY instance rather than a new window.
        if (subLength == 0) {
            return ByteString.EMPTY;
        }

        // The new window starts at offset + beginIndex in the same array, so offset 4 with begin 2
        // starts at bytes[6].
        return new ArrayByteString(bytes, offset + beginIndex, subLength);
    }

    @Override
    public final void copyTo(int numberToCopy, byte[] target) {
        // Copies the first numberToCopy bytes of the window into the start of target.
        System.arraycopy(bytes, offset, target, 0, numberToCopy);
    }

    @Override
    public final void writeTo(BasePresenter output) throws IOException {
        output.writeBytes(bytes, offset, length);
    }

    @Override
    public final boolean equalsOther(ByteString other) {
        boolean isRope = other instanceof RopeByteString;
        if (!isRope && !(other instanceof ArrayByteString)) {
            // A byte string of any other kind does the comparison itself, against this one.
            return other.equalsOther(this);
        }
        final int otherLength = other.size();
        if (length > otherLength) {
            throw new IllegalArgumentException(
                "Length too large: "
                    + length
                    + ", "
                    + otherLength);
        }
        if (length > other.size()) {
            throw new IllegalArgumentException(
                "Ran off end of other: "
                    + 0
                    + ", "
                    + length
                    + ", "
                    + other.size());
        }
        if (isRope) {
            return ByteString.arrayEquals(this.bytes, this.offset, ((RopeByteString) other).bytes, 0, this.length);
        }
        if (other instanceof ArrayByteString) {
            ArrayByteString otherArray = (ArrayByteString) other;
            // Compares length bytes, starting at each side's own offset.
            return ByteString.arrayEquals(this.bytes, this.offset, otherArray.bytes, otherArray.offset, this.length);
        }
        return other.substring(0, length).equals(substring(offset, length + offset));
    }

    @Override
    public final int partialHash(int h, int length) {
        return Hashing.partialHash(h, bytes, offset, length);
    }
}
