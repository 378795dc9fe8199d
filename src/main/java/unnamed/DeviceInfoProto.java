/*
 * Message with four optional fields: an int id, a boolean enabled, and two RepeatedFieldsMessage
 * values. Each setter records its field in presenceBits: 1 for id, 2 for primary, 4 for secondary,
 * 8 for enabled. One default instance is built and registered with BaseMessage when the class
 * loads. newBuilder and dispatch then hand out builders, fresh instances, that default, or a
 * parser, selected by an operation code.
 */
package unnamed;

import java.util.Objects;

public final class DeviceInfoProto extends BaseMessage {
    private static final DeviceInfoProto defaultInstance;
    private boolean enabled;
    private int id;
    private RepeatedFieldsMessage primary;
    private int presenceBits;
    private RepeatedFieldsMessage secondary;

    static {
        DeviceInfoProto defaultInstance2 = new DeviceInfoProto();
        defaultInstance = defaultInstance2;
        // Registration happens once in the static initializer, so the default exists before any
        // newBuilder or dispatch call reads it.
        BaseMessage.registerDefault(DeviceInfoProto.class, defaultInstance2);
    }

    public static DeviceInfoProtoBuilder newBuilder() {
        return (DeviceInfoProtoBuilder) defaultInstance.createBuilder();
    }

    public final void setId(int value) {
        this.presenceBits |= 1;
        this.id = value;
    }

    public final void setPrimary(RepeatedFieldsMessage value) {
        // Accepts null. In that case bit 2 is still set, but getPrimary returns the default
        // instance.
        this.primary = value;
        this.presenceBits |= 2;
    }

    public final void setSecondary(RepeatedFieldsMessage value) {
        // Unlike setPrimary, this rejects null with NullPointerException.
        this.secondary = Objects.requireNonNull(value);
        this.presenceBits |= 4;
    }

    public final void setEnabled(boolean value) {
        this.presenceBits |= 8;
        this.enabled = value;
    }

    @Override
    public final Object dispatch(int i) {
        // Codes are offset by one. For example, i = 4 hits case 3 and returns a new empty message,
        // and i = 7 returns the parser. Codes not handled return null.
        switch (i - 1) {
            case 3:
                return new DeviceInfoProto();
            case 2:
                Object[] objArr = {"", "", "", "", ""};
                return new a01(defaultInstance, "", objArr);
            case 5:
                return defaultInstance;
            case 4:
                return new DeviceInfoProtoBuilder(defaultInstance);
            case 6:
                return BaseMessage.parserFor(DeviceInfoProto.class);
            default:
                return null;
        }
    }
    public final boolean hasId() {
        return (this.presenceBits & 1) != 0;
    }

    public final int getId() {
        // Returns 0 when the id is unset; hasId tells an unset id apart from an explicit 0.
        return this.id;
    }

    public final RepeatedFieldsMessage getPrimary() {
        RepeatedFieldsMessage repeatedFieldsMessage = this.primary;
        // Never returns null: an unset or null primary reads as the RepeatedFieldsMessage default
        // instance.
        return repeatedFieldsMessage == null ? RepeatedFieldsMessage.getDefaultInstance() : repeatedFieldsMessage;
    }

    public final boolean hasSecondary() {
        return (this.presenceBits & 4) != 0;
    }

    public final RepeatedFieldsMessage getSecondary() {
        RepeatedFieldsMessage repeatedFieldsMessage = this.secondary;
        return repeatedFieldsMessage == null ? RepeatedFieldsMessage.getDefaultInstance() : repeatedFieldsMessage;
    }

    public final boolean hasEnabled() {
        return (this.presenceBits & 8) != 0;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }
}
