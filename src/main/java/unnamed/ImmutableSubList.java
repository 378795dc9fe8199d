/*
 * Presents a window of length elements, starting at offset, within a parent immutable list. It
 * shares the parent's backing array instead of copying it. Reads, bounds and nested sublists are
 * translated into the parent's indexes by adding offset.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

public final class ImmutableSubList extends ImmutableList2 {

    public final transient int offset;

    public final transient int length;

    public final ImmutableList2 parent;


    public ImmutableSubList(ImmutableList2 parent, int offset, int length) {
        this.parent = parent;
        this.offset = offset;
        this.length = length;
    }


    @Override
    public final Object[] internalArray() {
        return this.parent.internalArray();
    }


    @Override
    public final int getEnd() {
        // Bounds are absolute positions in the shared array. For example, a parent starting at 10
        // with offset 2 and length 3 gives start 12 and end 15.
        return this.parent.getStart() + this.offset + this.length;
    }


    @Override
    public final int getStart() {
        return this.parent.getStart() + this.offset;
    }


    @Override
    public final Object get(int index) {
        // The index is checked against this view's length before shifting, so index 3 with length
        // 3 fails even if the parent holds more elements.
        RowBuilder.checkElementIndex(index, this.length);
        return this.parent.get(index + this.offset);
    }


    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }


    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }


    @Override
    public final ImmutableList2 subList(int fromIndex, int toIndex) {
        RowBuilder.checkPositionIndexes(fromIndex, toIndex, this.length);
        ImmutableList2 immutableList2 = this.parent;
        int i = this.offset;
        // Nested ranges are shifted into parent indexes and handed to the parent, so views do not
        // stack. For example, subList(1, 2) on a view at offset 4 asks the parent for 5 to 6.
        return immutableList2.subList(fromIndex + i, toIndex + i);
    }


    @Override
    public final int size() {
        return this.length;
    }
}
