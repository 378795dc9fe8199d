/*
 * Singleton Executor named Dispatchers.IO that sends each task to dispatch with
 * EmptyContext2.INSTANCE and refuses to be closed. Its static block builds a dispatcher from
 * DefaultDispatchers, using a parallelism read from a property.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class IoDispatcher extends ClosableBase implements Executor {
    public static final IoDispatcher INSTANCE = new IoDispatcher();
    public static final ParentDispatcher defaultDispatcher;

    @Override
    public final void close() {
        throw new IllegalStateException("Cannot be invoked on Dispatchers.IO");
    }

    @Override
    public final void execute(Runnable runnable) {
        dispatch(EmptyContext2.INSTANCE, runnable);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }

    static {
        DefaultDispatchers defaultDispatchers = DefaultDispatchers.INSTANCE;
        // The default parallelism is the CPU count but never below 64: 8 CPUs give 64, and 96 CPUs
        // give 96.
        int i = ProcessorInfo.cpuCount;
        if (i < 64) {
            i = 64;
        }
        defaultDispatcher = defaultDispatchers.withParallelism(Navigator.readIntProperty(i, 12, "kotlinx.coroutines.io.parallelism"));
    }
}
