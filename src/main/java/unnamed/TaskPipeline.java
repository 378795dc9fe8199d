package unnamed;

import java.util.ArrayDeque;

/**
 * The listeners waiting on one task. Each is told once, on the first flush after the task is
 * complete.
 */
public final class TaskPipeline {
    public final Object lock = new Object();
    public final ArrayDeque<ExecutorListener> queue = new ArrayDeque<ExecutorListener>();

    public void addListener(ExecutorListener listener) {
        synchronized (lock) {
            queue.add(listener);
        }
    }

    public void flush(TaskHolder task) {
        while (true) {
            ExecutorListener next;
            synchronized (lock) {
                next = queue.poll();
            }
            if (next == null) {
                return;
            }
            next.onComplete(task);
        }
    }
}
