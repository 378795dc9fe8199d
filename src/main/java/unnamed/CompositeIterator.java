/*
 * Iterates one of two set layouts, chosen by kind. Kind 0 walks the FieldInfoTable behind a
 * MapWrapper, and any other kind walks an ArraySlice window over an ObjectArray. One cursor,
 * index, counts the elements already returned, and hasNext and next both read it. Removal is
 * refused.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CompositeIterator implements Iterator
{
    public final byte kind;

    public final AbstractSet set;

    /**
     * Starts at 0 and grows by one on each successful next call, for both kinds.
     */
    public int index;

    public CompositeIterator(AbstractSet set, byte kind)
    {
        this.kind = kind;

        this.set = set;
        this.index = 0;
    }

    @Override
    public final boolean hasNext()
    {
        switch (this.kind)
        {
            case 0:
                MapWrapper outer = (MapWrapper) this.set;
                FieldInfoTable table = (FieldInfoTable) outer.backing;

                // For kind 0 the table's size field bounds the walk over its slots array.
                return this.index < table.size;
        }

        int index = this.index;
        ArraySlice slice = (ArraySlice) this.set;

        // A slice holds end minus start elements; with start 3 and end 7 there are 4.
        int n = slice.end() - slice.start();

        return index < n;
    }

    @Override
    public final Object next()
    {
        ArraySlice slice;

        switch (this.kind)
        {
            case 0:
                MapWrapper outer = (MapWrapper) this.set;
                FieldInfoTable table = (FieldInfoTable) outer.backing;
                int position = this.index++;
                int bucket = table.slots[position];
                // A slot keeps the entry index in its low five bits, so a slot value of 37 gives
                // 37 & 31 = 5 and entryAt(5) is returned.
                int entryIndex = bucket & 31;

                return table.entryAt(entryIndex);

            default:
                int index = this.index;
                slice = (ArraySlice) this.set;

                int n = slice.end() - slice.start();

                if (index >= n)
                {
                    throw new NoSuchElementException();
                }

                ObjectArray array = slice.array;
                int start = slice.start();

                // index counts from the slice start, so with start 3 the first call reads
                // items[3].
                Object element = array.items[start + index];

                // The cursor moves only after the element has been read.
                this.index = index + 1;

                return element;
        }
    }

    @Override
    public final void remove()
    {
        switch (this.kind)
        {
            case 0:
            default:
                throw new UnsupportedOperationException();
        }
    }
}
