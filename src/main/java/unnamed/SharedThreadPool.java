/*
 * Holds one shared instance whose static setup wraps it in an ExecutorSpec dispatcher, builds the
 * "Empty Thread" ThreadPool with both numbers set to -1, and increments PoolStats.instanceCount.
 * Closing the pool closes the shared ResettableCounter.
 */
package unnamed;

final public class SharedThreadPool implements AutoCloseable {

    public static final SharedThreadPool INSTANCE = new SharedThreadPool();
    public static CachedQuoteSource dispatcher;
    public static final ThreadPool EMPTY_THREAD;
    public final Object lock = new Object();
    public volatile boolean isClosed;

    static {
        // INSTANCE is declared above this block, so it already exists when it is wrapped here.
        ExecutorSpec executor = (ExecutorSpec) (dispatcher = new ExecutorSpec(INSTANCE));
        EMPTY_THREAD = new ThreadPool(-1L, -1L,
                "Empty Thread", executor);
        PoolStats.instanceCount.incrementAndGet();
    }

    public SharedThreadPool() {
        // Reads the shared counter so that it is initialized before this pool.
        ResettableCounter counter = ResettableCounter.INSTANCE;
    }

    @Override
    public void close() {
        ResettableCounter.INSTANCE.close();
    }
}
