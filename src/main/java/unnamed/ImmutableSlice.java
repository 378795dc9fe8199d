/*
 * Presents `length` elements of another qz0 list, starting at `offset`, and reads them through to
 * that list instead of copying them. With offset 2 and length 3, get(0) reads source.get(2) and
 * subList(1,3) returns source.subList(3,5).
 */
package unnamed;

public final class ImmutableSlice extends qz0 {
    public final qz0 source;
    public final transient int offset;
    public final transient int length;

    public ImmutableSlice(qz0 source, int offset, int length) {
        this.source = source;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object[] a() {
        return source.a();
    }

    @Override
    public final int b() {
        // Adds this slice's offset to the value the source returns.
        return offset + source.b();
    }

    @Override
    public final int c() {
        // Equals b() plus length.
        return b() + length;
    }

    @Override
    public final qz0 subList(int fromIndex, int toIndex) {
        sw0.y(fromIndex, toIndex, length);
        return source.subList(offset + fromIndex, offset + toIndex);
    }

    @Override
    public final Object get(int index) {
        sw0.x(index, length);
        return source.get(index + offset);
    }

    @Override
    public final int size() {
        return length;
    }

}
