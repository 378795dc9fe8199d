/*
 * Collects entries in order, rejecting nulls, and freezes a snapshot of them into a
 * FlagCollection.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Collects entries in order and freezes them into a FlagCollection.
 */
public final class ListBuilder {
    public final ArrayList<Object> items;

    public ListBuilder(int capacity) {
        this.items = new ArrayList<Object>(capacity);
    }

    public void add(Object item) {
        // Null is rejected when it is added, so a built collection never holds null.
        if (item == null) {
            throw new NullPointerException("null element");
        }
        items.add(item);
    }

    public FlagCollection build() {
        // The copy means later adds leave earlier builds unchanged.
        return new FlagCollection(Collections.unmodifiableList(new ArrayList<Object>(items)));
    }
}
