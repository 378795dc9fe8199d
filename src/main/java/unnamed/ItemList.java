/*
 * Wraps a message cast to CounterRecord. Reads pass straight through, and every write calls
 * ensureMutable first. The setters map onto record fields by the code, not by name: setLimit
 * removes the item at index i, setEndTime writes the cache size, isOpen tests hasCacheSize and
 * isClosed tests hasCount.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ItemList extends BaseHelper {
    public ItemList(BaseMessage item) {
        super(item);
    }

    /**
     * Callers get a read-only view, so the list can change only through the write methods here.
     */
    public final List getItems() {
        return Collections.unmodifiableList(((CounterRecord) this.message).getItemsList());
    }

    public final int getItemCount() {
        return ((CounterRecord) this.message).getItemsCount();
    }

    public final CounterItem getItem(int i2) {
        return ((CounterRecord) this.message).getItem(i2);
    }

    public final void addItem(CounterItem item) {
        ensureMutable();
        ((CounterRecord) this.message).addItem(item);
    }

    public final void addItem(CounterItemBuilder builder) {
        // The builder is built first, so only a finished CounterItem reaches the record.
        ensureMutable();
        ((CounterRecord) this.message).addItem((CounterItem) builder.build());
    }

    public final void setLimit(int i) {
        ensureMutable();
        ((CounterRecord) this.message).removeItem(i);
    }

    public final String getName() {
        return ((CounterRecord) this.message).getName();
    }

    public final void setName(String item) {
        ensureMutable();
        ((CounterRecord) this.message).setName(item);
    }

    public final long getStartTime() {
        return ((CounterRecord) this.message).getStartMillis();
    }

    public final void setStartTime(long l) {
        ensureMutable();
        ((CounterRecord) this.message).setStartMillis(l);
    }

    public final boolean isOpen() {
        return ((CounterRecord) this.message).hasCacheSize();
    }

    public final void setEndTime(long l) {
        ensureMutable();
        ((CounterRecord) this.message).setCacheSize(l);
    }

    public final boolean isClosed() {
        return ((CounterRecord) this.message).hasCount();
    }
}
