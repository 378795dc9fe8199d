/*
 * A ReversedList over the given list that is also marked RandomAccess, so callers may traverse it
 * by index.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessList extends ReversedList implements RandomAccess {

    public RandomAccessList(final List list) {
        super(list);
    }
}
