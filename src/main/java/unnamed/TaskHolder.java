package unnamed;

import java.util.concurrent.Executor;

/**
 * A task that completes once, with a result, an exception or by cancellation; its listeners
 * wait in task until a flush after completion.
 */
public final class TaskHolder {
    public final Object lock = new Object();
    public final TaskPipeline task = new TaskPipeline();
    public boolean completed;
    public boolean canceled;
    public Object result;
    public Exception exception;

    /**
     * True for a task that completed with a result.
     */
    public boolean isDone() {
        synchronized (lock) {
            return completed && !canceled && exception == null;
        }
    }

    public Object getResult() {
        synchronized (lock) {
            if (!completed) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (canceled) {
                throw new java.util.concurrent.CancellationException("Task is already canceled.");
            }
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public void setResult(Object value) {
        synchronized (lock) {
            if (completed) {
                throw new IllegalStateException("Task is already complete");
            }
            completed = true;
            result = value;
        }
        flush();
    }

    /**
     * Tells the waiting listeners, once the task is complete.
     */
    public void flush() {
        synchronized (lock) {
            if (!completed) {
                return;
            }
        }
        task.flush(this);
    }

    public void addOnCompleteListener(Executor executor, Runnable listener) {
        task.addListener(new ExecutorListener(executor, listener));
        flush();
    }
}
