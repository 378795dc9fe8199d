package unnamed;

import java.util.concurrent.Callable;

/**
 * Runs the work on the calling (background) thread and delivers its result or failure on the
 * main thread, unless the token was cancelled by then.
 */
public final class ScopedTask implements Runnable {
    public final Callable work;
    public final Cancellation token;
    public final FailureCallback failure;
    public final SuccessCallback success;

    public ScopedTask(Callable work, Cancellation token, FailureCallback failure, SuccessCallback success) {
        this.work = work;
        this.token = token;
        this.failure = failure;
        this.success = success;
    }

    @Override
    public void run() {
        Object result;
        try {
            result = work.call();
        } catch (Exception e) {
            AppThreads.schedule(() -> {
                if (!token.cancelled.get()) {
                    failure.onError(e);
                }
            });
            return;
        }
        AppThreads.schedule(() -> {
            if (!token.cancelled.get()) {
                success.onResult(result);
            }
        });
    }
}
