/*
 * Presenter whose create builds a new object picked by the type byte: 0 SimpleHolder, 1
 * CounterHolder, 2 LimitedCounter, any other value ClampedCounter.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class TypedFactory extends BasePresenter {
    public final byte type;

    public TypedFactory(byte type) {
        this.type = type;
        this.instances = new ConcurrentHashMap();
    }

    @Override
    public final Object create() {
        switch (this.type) {
            case (byte) 0:
                return new SimpleHolder();
            case (byte) 1:
                return new CounterHolder();
            case (byte) 2:
                return new LimitedCounter();
            default:
                return new ClampedCounter();
        }
    }
}
