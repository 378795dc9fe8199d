/*
 * List view that shows its delegate in reverse order without copying, so changes through either
 * list show in the other. Element indexes i map to size − 1 − i and insertion positions map to
 * size − i, with Formats checking bounds first. Iteration goes through ReversedListIterator over a
 * delegate iterator started at the mapped position. subList maps its range and reverses the result
 * again through MenuBuilder.reverse.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * 反转列表.
 */
public class ReversedList extends AbstractList {
    public final List delegate;

    public ReversedList(List list) {
        // Calling getClass makes a null list fail immediately with a NullPointerException.
        list.getClass();
        this.delegate = list;
    }

    /**
     * Maps positions between elements, valid from 0 to size inclusive. With size 3, position 0
     * maps to 3 (the delegate's end) and 3 maps to 0.
     */
    public final int reverseIndex(int index) {
        int size = this.delegate.size();
        Formats.checkPositionIndex(index, size);
        return size - index;
    }

    public final void add(int index, Object element) {
        // Inserting at reversed position 0 appends at the delegate's end, so the new element
        // appears first in this view.
        this.delegate.add(this.reverseIndex(index), element);
    }

    public final void clear() {
        this.delegate.clear();
    }

    public final Object get(int index) {
        List list = this.delegate;
        int size = list.size();
        Formats.checkElementIndex(index, size);
        // With size 3, index 0 reads delegate index 2 and index 2 reads delegate index 0.
        return list.get((size - 1) - index);
    }

    public final Iterator iterator() {
        return this.listIterator();
    }

    public final ListIterator listIterator(int index) {
        int position = this.reverseIndex(index);
        ListIterator innerIterator = this.delegate.listIterator(position);
        return new ReversedListIterator(this, innerIterator);
    }

    public final Object remove(int index) {
        List list = this.delegate;
        int size = list.size();
        Formats.checkElementIndex(index, size);
        return list.remove((size - 1) - index);
    }

    public final void removeRange(int fromIndex, int toIndex) {
        // Removing a reversed range clears the matching delegate range through the subList view.
        this.subList(fromIndex, toIndex).clear();
    }

    public final Object set(int index, Object element) {
        List list = this.delegate;
        int size = list.size();
        Formats.checkElementIndex(index, size);
        return list.set((size - 1) - index, element);
    }

    public final int size() {
        return this.delegate.size();
    }

    public final List subList(int fromIndex, int toIndex) {
        List list = this.delegate;
        Formats.checkPositionIndexes(fromIndex, toIndex, list.size());
        // The endpoints swap: reversed [from, to) is delegate [size − to, size − from). With size
        // 5, subList(1, 3) takes delegate subList(2, 4).
        return MenuBuilder.reverse(list.subList(this.reverseIndex(toIndex), this.reverseIndex(fromIndex)));
    }
}
