/*
 * Protocol-buffer-style message with a repeated Owner list and optional name and title strings.
 * Presence of name and title is tracked in bitField0 (bit 1 for name, bit 2 for title). The items
 * list is copied into a mutable form before any change. Builders start from the shared default
 * instance registered in the static block, and dynamicMethod dispatches the generic message
 * operations.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class RecordBatch extends BaseMessage {
    private static final RecordBatch DEFAULT_INSTANCE;
    private int bitField0;
    private int flags;
    /**
     * Starts as the shared EmptyLists.EMPTY, and clearItems puts it back; ensureItemsMutable swaps
     * in a copy before the next change.
     */
    private IntList items = EmptyLists.EMPTY;
    private String name = "";
    private String title = "";

    static {
        RecordBatch defaultInstance = new RecordBatch();
        DEFAULT_INSTANCE = defaultInstance;
        BaseMessage.registerDefault(RecordBatch.class, defaultInstance);
    }

    public static RecordBatchBuilder newBuilder() {
        return (RecordBatchBuilder) DEFAULT_INSTANCE.newBuilderInstance();
    }

    public static RecordBatchBuilder newBuilder(RecordBatch message) {
        BaseHelper builder = DEFAULT_INSTANCE.newBuilderInstance();
        builder.mergeFrom(message);
        return (RecordBatchBuilder) builder;
    }

    public final void setItems(int index, Owner owner) {
        ensureItemsMutable();
        this.items.set(index, owner);
    }

    public final void addItems(Owner owner) {
        ensureItemsMutable();
        this.items.add(owner);
    }

    public final void addAllItems(ArrayList list) {
        ensureItemsMutable();
        BaseHelper.addAll(list, this.items);
    }

    public final void clearItems() {
        this.items = EmptyLists.EMPTY;
    }

    /**
     * Null is rejected before the presence bit is set, so a failed call leaves the message
     * unchanged.
     */
    public final void setName(String value) {
        Objects.requireNonNull(value);
        this.bitField0 |= 1;
        this.name = value;
    }

    public final void setTitle(String value) {
        Objects.requireNonNull(value);
        this.bitField0 |= 2;
        this.title = value;
    }

    /**
     * A list whose ImmutableFlag.mutable is false is replaced by a copy, so setItems, addItems and
     * addAllItems can change it in place.
     */
    public final void ensureItemsMutable() {
        IntList intList = this.items;
        if (!((ImmutableFlag) intList).mutable) {
            this.items = StringUtils.mutableCopy(intList);
        }
    }

    // Generated-message operations, selected by index
    @Override
    public final Object dynamicMethod(int method) {
        // Shifts method down by one. For example, method 4 gives index 3 and a new RecordBatch,
        // and method 7 gives index 6 and the parser. Any index outside 2 to 6 returns null.
        int index = method - 1;
        if (index == 2) {
            return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", Owner.class, "", "", "", EnumVerifier.INSTANCE});
        } else if (index == 3) {
            return new RecordBatch();
        } else {
            if (index == 4) {
                return new RecordBatchBuilder(DEFAULT_INSTANCE);
            }
            if (index == 5) {
                return DEFAULT_INSTANCE;
            }
            if (index != 6) {
                return null;
            }
            return BaseMessage.parserFor(RecordBatch.class);
        }
    }

    public final List getItemsList() {
        return this.items;
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    public final Owner getItems(int index) {
        return (Owner) this.items.get(index);
    }

    /**
     * Bit 1 is set only by setName; until then hasName is false and getName returns "".
     */
    public final boolean hasName() {
        return (this.bitField0 & 1) != 0;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean hasTitle() {
        return (this.bitField0 & 2) != 0;
    }

    public final String getTitle() {
        return this.title;
    }
}
