/*
 * Presents a window of a byte array, starting at offset and spanning length bytes, as a
 * ByteSequence; the constructor checks that the window fits the array.
 */
package unnamed;

public final class ByteSlice extends ByteSequence {
    public final int length;
    public final int offset;

    public ByteSlice(byte[] array, int offset, int length) {
        super(array);
        ByteSequence.checkRange(offset, offset + length, array.length);
        this.offset = offset;
        this.length = length;
    }
    @Override
    public final void copyTo(int size, byte[] output) {
        System.arraycopy(bytes, offset, output, 0, size);
    }

    @Override
    public final byte byteAt(int offset) {
        int length = this.length;
        // Both terms are nonnegative only when 0 <= offset < length, so one sign test covers both
        // bounds; with length 4, offset 4 gives -1 and reaches the upper-bound error.
        if ((length - (offset + 1) | offset) >= 0) {
            return bytes[this.offset + offset];
        } else if (offset < 0) {
            throw new ArrayIndexOutOfBoundsException(Texts.concat(offset, "Index < 0: "));
        } else {
            throw new ArrayIndexOutOfBoundsException("Index > length: " + offset + ", " + length);
        }
    }

    @Override
    public final byte uncheckedByteAt(int offset) {
        return bytes[this.offset + offset];
    }

    @Override
    public final int getOffset() {
        return offset;
    }

    @Override
    public final int size() {
        return length;
    }
}
