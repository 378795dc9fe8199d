/*
 * Message type with four repeated fields: ids and names as ListType, tags and values as IntList,
 * each starting on a shared empty list. Each addAll method is copy-on-write: a list not flagged
 * mutable is first replaced by a mutable copy held in the field, and only then appended to, so
 * these methods never write into a list without that flag. The clear methods put the shared empty
 * list back, so the next append copies again. A default instance is registered when the class
 * loads and serves newBuilder and dynamicMethod.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class RepeatedFieldsMessage extends BaseMessage {
    private static final RepeatedFieldsMessage defaultInstance;
    private ListType ids;
    /**
     * The chained assignment starts both ids and names on ArrayListType.EMPTY; tags and values are
     * set the same way on the next lines.
     */
    private ListType names = ids = ArrayListType.EMPTY;
    private IntList tags;
    private IntList values = tags = EmptyLists.EMPTY;

    static {
        RepeatedFieldsMessage repeatedFieldsMessage = new RepeatedFieldsMessage();
        defaultInstance = repeatedFieldsMessage;
        BaseMessage.registerDefaultInstance(RepeatedFieldsMessage.class, repeatedFieldsMessage);
    }

    public static RepeatedFieldsBuilder newBuilder() {
        // Builders come from the registered default instance's createBuilder, cast to
        // RepeatedFieldsBuilder.
        return (RepeatedFieldsBuilder) ((RepeatedFieldsBuilder) defaultInstance.createBuilder());
    }

    public static RepeatedFieldsMessage getDefaultInstance() {
        return defaultInstance;
    }

    public final void addAllIds(Iterable iterable) {
        ListType protoArrayList = this.ids;
        if (!((ImmutableFlag) protoArrayList).isMutable) {
            ArrayListType arrayList = (ArrayListType) protoArrayList;
            int count = arrayList.count;
            // The copy asks for twice the current count: three entries give capacity six.
            protoArrayList = arrayList.copyWithCapacity(count + count);
            this.ids = protoArrayList;
        }
        // Appends to the list now held in the field, which is the copy when one was just made.
        BaseHelper.addAll(iterable, protoArrayList);
    }

    public final void addAllNames(List list) {
        ListType protoArrayList = this.names;
        if (!((ImmutableFlag) protoArrayList).isMutable) {
            ArrayListType arrayList = (ArrayListType) protoArrayList;
            int count = arrayList.count;
            protoArrayList = arrayList.copyWithCapacity(count + count);
            this.names = protoArrayList;
        }
        BaseHelper.addAll(list, protoArrayList);
    }

    public final void addAllTags(ArrayList arrayList) {
        IntList protoIntList = this.tags;
        if (!((ImmutableFlag) protoIntList).isMutable) {
            // Int lists are copied through ListUtil.mutableCopy instead of a capacity-based copy.
            protoIntList = ListUtil.mutableCopy(protoIntList);
            this.tags = protoIntList;
        }
        BaseHelper.addAll(arrayList, protoIntList);
    }

    public final void addAllValues(Iterable iterable) {
        IntList protoIntList = this.values;
        if (!((ImmutableFlag) protoIntList).isMutable) {
            protoIntList = ListUtil.mutableCopy(protoIntList);
            this.values = protoIntList;
        }
        BaseHelper.addAll(iterable, protoIntList);
    }

    @Override
    public final Object dynamicMethod(int op) {
        // Same operation codes as the other messages, except that op 5 returns a
        // RepeatedFieldsBuilder over the default instance.
        int i = op - 1;
        if (i == 2) {
            Object[] objArr = {"", "", "", ItemEntry.class, "", ItemCategory.class};
            return new MessageInfo(defaultInstance, "", objArr);
        }
        if (i != 3) {
            if (i != 4) {
                if (i != 5) {
                    return i != 6 ? null : BaseMessage.parserFor(RepeatedFieldsMessage.class);
                }
                return defaultInstance;
            }
            return new RepeatedFieldsBuilder(defaultInstance);
        }
        return new RepeatedFieldsMessage();
    }

    public final List getIdsList() {
        return this.ids;
    }

    public final int getIdsCount() {
        return ((ArrayListType) this.ids).size();
    }

    public final List getNamesList() {
        return this.names;
    }

    public final int getNamesCount() {
        return ((ArrayListType) this.names).size();
    }

    public final IntList getTagsList() {
        return this.tags;
    }

    public final int getTagsCount() {
        return this.tags.size();
    }

    public final List getValuesList() {
        return this.values;
    }

    public final int getValuesCount() {
        return this.values.size();
    }

    /**
     * Puts the shared empty list back instead of emptying the current one, so another holder of
     * the old list still sees its contents.
     */
    public final void clearIds() {
        this.ids = ArrayListType.EMPTY;
    }

    public final void clearNames() {
        this.names = ArrayListType.EMPTY;
    }

    public final void clearTags() {
        this.tags = EmptyLists.EMPTY;
    }

    public final void clearValues() {
        this.values = EmptyLists.EMPTY;
    }
}
