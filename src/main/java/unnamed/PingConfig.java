/*
 * Message with two coded int fields and presence bits. A default instance is registered when the
 * class loads, and dispatch returns new instances, that default, an a01, a MessageParser or a
 * parser, selected by operation code. Both getters translate the stored code through
 * AnalyticsUtil.remapCode.
 */
package unnamed;

public final class PingConfig extends BaseMessage {
    private static final PingConfig defaultInstance;
    private int heartbeatSeconds;
    private int presenceBits;
    private int retrySeconds;

    static {
        PingConfig pingConfig = new PingConfig();
        defaultInstance = pingConfig;
        BaseMessage.registerDefault(PingConfig.class, pingConfig);
    }

    @Override
    public final Object dispatch(int i) {
        switch (i - 1) {
            case 3:
                return new PingConfig();
            case 2:
                return new a01(defaultInstance, "", new Object[]{"", "", ValueVerifier.INSTANCE, "", ValueVerifier.INSTANCE});
            case 5:
                return defaultInstance;
            case 4:
                // Unlike DeviceInfoProto, code 5 here returns a MessageParser over the default,
                // not a dedicated builder class.
                return new MessageParser(defaultInstance);
            case 6:
                return BaseMessage.parserFor(PingConfig.class);
            default:
                return null;
        }
    }


    public final int getHeartbeatSeconds() {
        int remapCode = AnalyticsUtil.remapCode(this.heartbeatSeconds);
        // A remapped 0 never reaches callers: a code that remaps to 0 reads as 1, and any other
        // remapped value passes through unchanged.
        return remapCode == 0 ? 1 : remapCode;
    }

    public final int getRetrySeconds() {
        int remapCode = AnalyticsUtil.remapCode(this.retrySeconds);
        return remapCode == 0 ? 1 : remapCode;
    }
}
