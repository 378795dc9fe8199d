package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * A fixed list of flag entries, in the order they were added.
 */
public final class FlagCollection {
    public final List elements;

    public FlagCollection(List elements) {
        this.elements = elements;
    }

    public boolean isEmpty() {
        return elements.isEmpty();
    }

    public Iterator flagIterator() {
        return elements.iterator();
    }
}
