/*
 * Holds a shared counter that close() puts back to zero, so try-with-resources on INSTANCE resets
 * it on exit.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class ResettableCounter implements AutoCloseable {
    public static final ResettableCounter INSTANCE = new ResettableCounter();
    public static final AtomicInteger counter = new AtomicInteger(0);

    @Override
    public final void close() {
        counter.set(0);
    }
}
