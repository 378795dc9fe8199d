/*
 * Wraps another AppState and forwards onFailure and onSuccess to it, then shuts the thread pool
 * down. The shutdown sits in a finally block, so it runs even when the wrapped callback throws,
 * and either completion ends the executor.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorShutdownTask extends AppState {
    public final AppState future;
    public final ThreadPoolExecutor service;

    public ExecutorShutdownTask(AppState callback, ThreadPoolExecutor executor) {
        this.future = callback;
        this.service = executor;
    }

    @Override
    public final void onFailure(Throwable error) {
        try {
            this.future.onFailure(error);
        } finally {
            this.service.shutdown();
        }
    }

    @Override
    public final void onSuccess(BannerStyle bannerStyle) {
        try {
            this.future.onSuccess(bannerStyle);
        } finally {
            this.service.shutdown();
        }
    }
}
