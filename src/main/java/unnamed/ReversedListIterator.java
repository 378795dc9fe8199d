package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Walks the delegate backwards: next() calls its previous() and hasNext() its hasPrevious(). The
 * delegate must start at the end of the list for the walk to cover it.
 */
public final class ReversedListIterator implements ListIterator {
    public boolean canRemove;
    public final ListIterator delegate;
    public final ReversedList indexMapper;

    public ReversedListIterator(ReversedList indexMapper, ListIterator delegate) {
        this.indexMapper = indexMapper;
        this.delegate = delegate;
    }

    @Override
    public final void add(Object object) {
        ListIterator listIterator = this.delegate;
        listIterator.add(object);
        // Steps back over the new element so that, in reversed order, previous() returns it and
        // next() is unchanged, as ListIterator.add requires.
        listIterator.previous();
        this.canRemove = false;
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasPrevious();
    }

    @Override
    public final boolean hasPrevious() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        ListIterator listIterator = this.delegate;
        if (!listIterator.hasPrevious()) {
            throw new NoSuchElementException();
        }
        this.canRemove = true;
        return listIterator.previous();
    }

    @Override
    public final int nextIndex() {
        // The delegate's index is mapped through reverseIndex.
        return this.indexMapper.reverseIndex(this.delegate.nextIndex());
    }

    @Override
    public final Object previous() {
        ListIterator listIterator = this.delegate;
        if (!listIterator.hasNext()) {
            throw new NoSuchElementException();
        }
        this.canRemove = true;
        return listIterator.next();
    }

    @Override
    public final int previousIndex() {
        // By the ListIterator contract, previousIndex is always one below nextIndex.
        return nextIndex() - 1;
    }

    @Override
    public final void remove() {
        // canRemove is set by next() or previous() and cleared by remove() or add(), so a second
        // remove() fails.
        RowBuilder.checkState("no calls to next() since the last call to remove()", this.canRemove);
        this.delegate.remove();
        this.canRemove = false;
    }

    @Override
    public final void set(Object object) {
        // After remove() or add(), set() also throws until the iterator moves again.
        if (!this.canRemove) {
            throw new IllegalStateException();
        }
        this.delegate.set(object);
    }

}
