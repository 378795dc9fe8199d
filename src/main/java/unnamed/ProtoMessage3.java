/*
 * Message type whose default instance is registered with BaseMessage in the static initializer.
 * dynamicMethod hands out its layout, new instances, builders, that default and a parser. Presence
 * flags live in bitField0.
 */
package unnamed;

public final class ProtoMessage3 extends BaseMessage {
    private static final ProtoMessage3 DEFAULT_INSTANCE;

    private String label = "";
    private boolean active;
    private boolean enabled;
    /**
     * Presence bits: 1 label, 2 range, 4 count, 8 tag.
     */
    private int bitField0;
    private int count;

    public ProtoMessage3() {}

    @Override
    public final Object dynamicMethod(int method) {
        // Dispatch is shifted by one: method 4 hits case 3 and returns a new instance, while
        // method 7 returns the parser and unlisted values return null.
        switch (method - 1) {
            case 2:
                Object[] objects = {
                    "",
                    "",
                    "",
                    "",
                    "",
                };
                return new MessageLayout(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoMessage3();
            case 4:
                return new ProtoMessage3Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return BaseMessage.createParser(ProtoMessage3.class);
            default:
                return null;
        }
    }

    static {
        ProtoMessage3 defaultInstance = new ProtoMessage3();
        DEFAULT_INSTANCE = defaultInstance;
        BaseMessage.registerDefault(ProtoMessage3.class, defaultInstance);
    }

    public final void setLabel(String value) {
        // Rejects null with a NullPointerException before the presence bit is set.
        value.getClass();
        bitField0 |= 1;
        label = value;
    }

    public final String getLabel() {
        String value = label;
        return value;
    }

    public final boolean hasRange() {
        return (bitField0 & 2) != 0;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean hasCount() {
        return (bitField0 & 4) != 0;
    }

    public final boolean isActive() {
        return active;
    }

    public final boolean hasTag() {
        return (bitField0 & 8) != 0;
    }

    public final int getCount() {
        return count;
    }
}
