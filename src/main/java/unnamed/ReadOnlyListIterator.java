/*
 * Bidirectional iterator over an ImmutableList2 whose add and set throw; the cursor sits between
 * elements, and the size is captured once at construction.
 */
package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ReadOnlyListIterator extends UnsupportedRemoveIterator implements ListIterator {
   public final int size;
   public int cursor;
   public final ImmutableList2 list;

   public ReadOnlyListIterator(ImmutableList2 list, int position) {
      super((byte)0);
      int size = list.size();
      // The start position is checked against the size by Formats.checkPositionIndex before it is
      // stored.
      Formats.checkPositionIndex(position, size);
      this.size = size;
      this.cursor = position;
      this.list = list;
   }

   public final Object elementAt(int index) {
      return this.list.get(index);
   }

   @Override
   public final void add(Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean hasNext() {
      int position = this.cursor;
      return position < this.size;
   }

   @Override
   public final boolean hasPrevious() {
      int position = this.cursor;
      return position > 0;
   }

   @Override
   public final Object next() {
      if(this.hasNext()) {
         // next reads at the cursor and then advances, while previous steps back first; e.g. with
         // size 3 and cursor 3, previous returns index 2 and leaves the cursor at 2.
         int position = this.cursor++;
         return this.elementAt(position);
      } else {
         throw new NoSuchElementException();
      }
   }

   @Override
   public final int nextIndex() {
      return this.cursor;
   }

   @Override
   public final Object previous() {
      if(this.hasPrevious()) {
         int position = this.cursor - 1;
         this.cursor = position;
         return this.elementAt(position);
      } else {
         throw new NoSuchElementException();
      }
   }

   @Override
   public final int previousIndex() {
      // Returns -1 at the start, matching hasPrevious being false.
      return this.cursor - 1;
   }

   @Override
   public final void set(Object element) {
      throw new UnsupportedOperationException();
   }
}
