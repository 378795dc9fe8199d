/*
 * Wraps a ScheduledFuture that a TaskScheduler returns at construction, passing it a TaskCallback
 * bound to this task. Delay and ordering queries are answered by that future. Cancellation is
 * forwarded to it, and the CancelMarker stored in BaseTask's value decides whether to interrupt.
 */
package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DelegatingScheduledTask extends BaseTask implements ScheduledFuture {
    public final ScheduledFuture delegate;

    public DelegatingScheduledTask(TaskScheduler scheduler) {
        this.delegate = scheduler.schedule(new TaskCallback(this, (byte) 9));
    }

    // Forwards cancellation to the scheduled delegate, interrupting only if this task was cancelled with interruption.
    @Override
    public final void cancel() {
        Future delegate = this.delegate;
        Object value = this.value;
        delegate.cancel(value instanceof CancelMarker && ((CancelMarker) value).mayInterrupt);
    }

    @Override
    public final int compareTo(Object other) {
        Delayed delayed = (Delayed) other;
        return this.delegate.compareTo(delayed);
    }

    @Override
    public final long getDelay(TimeUnit unit) {
        return this.delegate.getDelay(unit);
    }
}
