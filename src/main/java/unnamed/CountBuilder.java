/*
 * Builder wrapper whose setCount checks mutability, then writes through the message's setType.
 */
package unnamed;

public final class CountBuilder extends BaseHelper {

    public final void setCount(int i) {
        ensureMutable();
        ((TypeSettings) this.message).setType(i);
    }

    public CountBuilder(BaseMessage item) {
        super(item);
    }
}
