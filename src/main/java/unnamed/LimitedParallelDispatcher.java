/*
 * Caps how many workers run this dispatcher's tasks on the parent dispatcher at once, up to
 * parallelism. dispatch queues each runnable and, if the running count is below the cap, reserves
 * a slot under workerAllocationLock. It then hands the next queued task, wrapped in a
 * DispatchTask3, to the parent. takeNextTask gives back a slot when the queue is empty. It
 * rechecks under the same lock so a task queued during that release is not left without a worker.
 * The count is read by Unsafe at a fixed offset and changed through the field updater, and both
 * point at the same field.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import sun.misc.Unsafe;

public final class LimitedParallelDispatcher extends ParentDispatcher implements LimitedDispatcherMarker {
    public static final AtomicIntegerFieldUpdater runningWorkersUpdater = AtomicIntegerFieldUpdater.newUpdater(LimitedParallelDispatcher.class, "runningWorkers$volatile");
    public static final long runningWorkersOffset;
    private volatile int runningWorkers$volatile;
    public final ParentDispatcher dispatcher;
    public final int parallelism;
    public final TaskQueue taskQueue;
    public final Object workerAllocationLock;

    static {
        try {
            // The offset is computed once at class load, and any reflection failure is rethrown
            // unchecked.
            runningWorkersOffset = UnsafeAccess.unsafe.objectFieldOffset(LimitedParallelDispatcher.class.getDeclaredField("runningWorkers$volatile"));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public LimitedParallelDispatcher(ParentDispatcher parentDispatcher, int i) {
        LimitedDispatcherMarker limitedDispatcherMarker = parentDispatcher instanceof LimitedDispatcherMarker ? (LimitedDispatcherMarker) parentDispatcher : null;
        // Reads the shared default only when the parent is not a LimitedDispatcherMarker
        if (limitedDispatcherMarker == null) {
            int defaultDelay = DispatchConfig.defaultDelay;
        }
        this.dispatcher = parentDispatcher;
        this.parallelism = i;
        this.taskQueue = new TaskQueue();
        this.workerAllocationLock = new Object();
    }

    @Override // unnamed.ParentDispatcher
    public final void dispatch(DispatchContext dispatchContext, Runnable runnable) {
        this.taskQueue.addLast(runnable);
        AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = runningWorkersUpdater;
        Unsafe unsafe = UnsafeAccess.unsafe;
        long offset = runningWorkersOffset;
        // The lock-free read is only a shortcut; the recheck under the lock matters. With
        // parallelism 2 and one worker, two threads can both pass here. The first raises the count
        // to 2, and the second returns, leaving its task queued for a running worker.
        if (unsafe.getIntVolatile(this, offset) < this.parallelism) {
            synchronized (this.workerAllocationLock) {
                if (unsafe.getIntVolatile(this, offset) >= this.parallelism) {
                    return;
                }
                atomicIntegerFieldUpdater.incrementAndGet(this);
            }
            // This takes the queue head, not necessarily the runnable just added. Null means
            // another worker drained the queue, and takeNextTask has then already released the
            // slot reserved above.
            Runnable takeNextTask = takeNextTask();
            if (takeNextTask != null) {
                try {
                    DispatchTask3 dispatchTask3 = new DispatchTask3(this, takeNextTask, (byte) 6);
                    AnalyticsUtil.dispatchSafely(this.dispatcher, this, dispatchTask3);
                    return;
                } catch (Throwable th) {
                    // If handing off to the parent throws, the reserved slot is returned so the
                    // count does not stay raised.
                    runningWorkersUpdater.decrementAndGet(this);
                    throw th;
                }
            }
        }
    }

    public final Runnable takeNextTask() {
        while (true) {
            Runnable runnable = (Runnable) this.taskQueue.removeFirstOrNull();
            if (runnable != null) {
                return runnable;
            }
            // The decrement and the size check share the lock with dispatch's allocation. A task
            // added just before this point is seen here and the slot is re-reserved, so the loop
            // takes it.
            synchronized (this.workerAllocationLock) {
                runningWorkersUpdater.decrementAndGet(this);
                if (this.taskQueue.size() == 0) {
                    return null;
                }
                runningWorkersUpdater.incrementAndGet(this);
            }
        }
    }

    @Override
    public final String toString() {
        return this.dispatcher + ".limitedParallelism(" + this.parallelism + ")";
    }

    /**
     * The cast to T is erased, which lets a checked throwable leave the method unchecked. The
     * return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
