/*
 * Computes a value at most once, on the first getValue call. A sentinel marks the not-yet-computed
 * state, and locking on the instance lets concurrent first callers run the initializer only once;
 * toString can report state without forcing the computation.
 */
package unnamed;

import java.io.Serializable;

public final class SynchronizedLazy<T> implements Serializable {
    public Computable initializer;
    public volatile Object value;
    public final Object lock;

    public SynchronizedLazy(Computable initializer) {
        this.initializer = initializer;
        this.value = LazyValue.UNINITIALIZED;
        // The instance itself is the monitor, so outside code that synchronizes on this object
        // contends with initialization.
        this.lock = this;
    }

    @SuppressWarnings("unchecked")
    public final T getValue() {
        Object current = value;
        // Fast path: the volatile read sees a published value without taking the lock.
        if (current != LazyValue.UNINITIALIZED) {
            return (T) current;
        }

        // Double-checked initialization; the initializer is released once used.
        synchronized (lock) {
            Object latest = value;
            // Rechecked under the lock, because another thread may have stored the value after the
            // first read.
            if (latest == LazyValue.UNINITIALIZED) {
                current = initializer.compute();
                value = current;
                // Dropping the initializer lets what it references be collected. If compute
                // throws, value keeps the sentinel and the initializer stays, so a later call
                // tries again.
                initializer = null;
            } else {
                current = latest;
            }
        }
        return (T) current;
    }

    @Override
    public final String toString() {
        // Reads value first, so printing never triggers the computation.
        return value != LazyValue.UNINITIALIZED ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
