/*
 * Hands a TaskHolder to one listener on that listener's executor. The constructor used fixes the
 * listener's runtime type, and onComplete uses that type to choose what it reports: the result,
 * the exception or a plain callback.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * A task listener and the executor it is told on. A SuccessListener hears only success, a
 * FailureListener only failure, and a Runnable any completion, cancellation included.
 */
public final class ExecutorListener {
    public final Executor executor;
    public final Object listener;

    public ExecutorListener(Executor executor, SuccessListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public ExecutorListener(Executor executor, FailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public ExecutorListener(Executor executor, Runnable listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /**
     * Only the dispatch happens on the calling thread. getResult and getException are read inside
     * the queued runnable, on the executor's thread.
     */
    public void onComplete(final TaskHolder task) {
        if (listener instanceof SuccessListener) {
            if (task.isDone()) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        ((SuccessListener) listener).onSuccess(task.getResult());
                    }
                });
            }
        } else if (listener instanceof FailureListener) {
            // A task that is neither done nor canceled is reported as a failure. A canceled task
            // reaches neither typed listener.
            if (!task.isDone() && !task.canceled) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        ((FailureListener) listener).onFailure(task.getException());
                    }
                });
            }
        } else {
            // Any other listener is the Runnable from the third constructor, and it is queued on
            // every call, whatever the outcome.
            executor.execute((Runnable) listener);
        }
    }
}
