/*
 * Wraps a Throwable as a PrioritizedResult given Integer.MAX_VALUE.
 */
package unnamed;

public final class FailedResult extends PrioritizedResult {
    public final Throwable error;

    public FailedResult(Throwable th) {
        super(Integer.MAX_VALUE);
        this.error = th;
    }
}
