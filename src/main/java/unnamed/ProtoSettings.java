/*
 * Message type with one integer list field, items, which starts as the shared EmptyLists.EMPTY. A
 * default instance is built and registered with BaseMessage when the class loads, and
 * dynamicMethod hands out message info, new instances, a parser or that default according to an
 * operation code.
 */
package unnamed;

import java.util.List;

public final class ProtoSettings extends BaseMessage {

    private static final ProtoSettings defaultInstance;

    private IntList items = EmptyLists.EMPTY;

    public static ProtoSettings getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object dynamicMethod(int op) {
        // op is shifted down by one: op 3 gives message info, 4 a new message, 5 a MessageParser,
        // 6 the default instance, 7 a parser and any other value null.
        int i = op - 1;
        if (i == 2) {
            Object[] objArr = {"", Config.class};
            return new MessageInfo(defaultInstance, "", objArr);
        }
        if (i != 3) {
            if (i != 4) {
                if (i != 5) {
                    return i != 6 ? null : BaseMessage.parserFor(ProtoSettings.class);
                }
                return defaultInstance;
            }
            return new MessageParser(defaultInstance);
        }
        return new ProtoSettings();
    }

    public final List getItemsList() {
        return items;
    }

    static {
        ProtoSettings defaultInstance2 = new ProtoSettings();
        defaultInstance = defaultInstance2;
        BaseMessage.registerDefaultInstance(ProtoSettings.class, defaultInstance2);
    }
}
