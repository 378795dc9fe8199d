/*
 * Process-wide coroutine dispatcher that hands every task to one shared TaskScheduler. The
 * scheduler is built once at class initialization from the SchedulerConfig pool sizes, idle
 * timeout and name.
 */
package unnamed;

public final class DefaultDispatcher extends CoroutineDispatcher
{
    public static final DefaultDispatcher INSTANCE;
    public TaskScheduler scheduler;
    
    static {
        final int corePoolSize = SchedulerConfig.corePoolSize;
        final int maxPoolSize = SchedulerConfig.maxPoolSize;
        final long idleTimeout = SchedulerConfig.idleTimeout;
        final String schedulerName = SchedulerConfig.schedulerName;
        final DefaultDispatcher defaultDispatcher = new DefaultDispatcher();
        defaultDispatcher.scheduler = new TaskScheduler(corePoolSize, maxPoolSize, idleTimeout, schedulerName);
        INSTANCE = defaultDispatcher;
    }
    
    @Override
    public final void dispatch(final CoroutineContext coroutineContext, final Runnable runnable) {
        // The coroutine context is not consulted, and the same false flag is passed for every
        // task.
        this.scheduler.submit(runnable, false);
    }
    
    @Override
    public final void close() {
        // The instance is a shared singleton, so closing it is refused with an exception.
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }
    
    @Override
    public final String toString() {
        return "Dispatchers.Default";
    }
}
