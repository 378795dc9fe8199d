package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * onChanged maps -1 to 1, then 1 to 0, and 0 stays 0, so the counter ends at 0 after two calls.
 */
public final class ClampedCounter extends SignalHub {
    public final AtomicLong counter = new AtomicLong(-1L);
    public static final int ZERO = 0;

    static {
        // Created only for the side effects of its constructor.
        new TypedFactory((byte) 3);
    }

    @Override
    public final void onChanged() {
        // Negates the stored value and clamps the result at zero.
        counter.set(Math.max(-counter.get(), ZERO));
    }
}
