/*
 * Builder that only passes a message's default instance to BaseHelper.
 */
package unnamed;

public final class ProtoBuilder2 extends BaseHelper {
    public ProtoBuilder2(BaseMessage defaultInstance) {
        super(defaultInstance);
    }
}
