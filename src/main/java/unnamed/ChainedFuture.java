package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * Follows source: when source is done (run is its listener) this completes the same way.
 * Cancelling this future leaves source running.
 */
public final class ChainedFuture extends CompletableFuture<Object> implements TrackedFuture, Runnable {
    public TrackedFuture source;

    @Override
    public void run() {
        try {
            complete(source.get());
        } catch (ExecutionException e) {
            completeExceptionally(e.getCause());
        } catch (CancellationException e) {
            cancel(false);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            completeExceptionally(e);
        }
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        whenComplete(new ListenerRelay(listener, executor));
    }

    /**
     * Hands the listener to its executor once the future completes.
     */
    public static final class ListenerRelay implements java.util.function.BiConsumer<Object, Throwable> {
        public final Runnable listener;
        public final Executor executor;

        public ListenerRelay(Runnable listener, Executor executor) {
            this.listener = listener;
            this.executor = executor;
        }

        @Override
        public void accept(Object value, Throwable failure) {
            executor.execute(listener);
        }
    }
}
