/*
 * Builder wrapper over a BaseMessage that adds nothing of its own.
 */
package unnamed;

public final class ProtoBuilder extends BaseHelper {
    public ProtoBuilder(BaseMessage item) {
        super(item);
    }
}
