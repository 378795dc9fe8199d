/*
 * Walks a ListBackedMap's entries: first those in its list, by position, then those in its
 * hashMap, whose entry iterator is created only once the list is used up. index grows with every
 * next() call. remove() therefore deletes from the list while index falls inside it and from the
 * hash map otherwise, and it is allowed once per next().
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapEntryIterator implements Iterator {

   public final ListBackedMap map;
   public boolean canRemove;
   public Iterator entryIterator;
   public int index;

   public MapEntryIterator(ListBackedMap map) {
      this.map = map;
      this.index = -1;
   }

   public final Iterator getEntryIterator() {
      Iterator iterator = this.entryIterator;
      if (iterator == null) {
         iterator = this.map.hashMap.entrySet().iterator();
         this.entryIterator = iterator;
      }

      return iterator;
   }

   @Override
   public final boolean hasNext() {
      int listIndex = this.index + 1;
      ListBackedMap map = this.map;
      return listIndex < map.list.size() ? true : !map.hashMap.isEmpty() && this.getEntryIterator().hasNext();
   }

   @Override
   public final Object next() {
      this.canRemove = true;
      int currentListIndex = this.index + 1;
      this.index = currentListIndex;
      return currentListIndex < this.map.list.size() ? (Map.Entry)this.map.list.get(this.index) : (Map.Entry)this.getEntryIterator().next();
   }

   @Override
   public final void remove() {
      if (this.canRemove) {
         this.canRemove = false;
         int modCount = ListBackedMap.modCount;
         ListBackedMap listMapInstance = this.map;
         listMapInstance.ensureWritable();
         if (this.index < listMapInstance.list.size()) {
            // The post-decrement steps back, so the entry that shifts into the freed slot is the
            // one the next call to next() returns.
            listMapInstance.removeAt(this.index--);
         } else {
            this.getEntryIterator().remove();
         }
      } else {
         CallbackDispatcher.throwIllegalState("remove() was called before next()");
      }
   }
}
