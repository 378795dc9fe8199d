/*
 * Queues submitted tasks and passes them to the wrapped executor one at a time, in the order they
 * arrived. Each task is wrapped in a ShowDialogTask tied to this executor. active holds the task
 * handed over last, and scheduleNext polls the queue under the shared lock.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * 用于确保任务按顺序执行
 */
public final class SerialExecutor implements Executor {
    /**
     * Runs tasks one at a time, in submission order, on the given executor (the BackgroundExecutor).
     */
    public final Executor executor;
    /**
     * Guarded by lock, together with active. Holds wrapped tasks not yet handed to the executor.
     */
    public final ArrayDeque tasks;
    public final Object lock;
    public Runnable active;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
        this.lock = new Object();
        this.tasks = new ArrayDeque();
    }

    /**
     * An empty queue sets active to null, which lets the next execute call start dispatch again.
     */
    public final void scheduleNext() {
        synchronized (this.lock) {
            Runnable task = (Runnable) this.tasks.poll();
            this.active = task;
            if (task != null) {
                this.executor.execute(task);
            }

        }
    }

    @Override
    public final void execute(Runnable task) {
        synchronized (this.lock) {
            this.tasks.add(new ShowDialogTask(this, task, (byte) 0));
            // Starts dispatch only when nothing is active. Otherwise the task waits in the queue
            // behind the earlier ones.
            if (this.active == null) {
                this.scheduleNext();
            }

        }
    }
}
