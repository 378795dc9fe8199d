/*
 * A retry node whose shouldRetry answers false for every throwable.
 */
package unnamed;

public final class NeverRetry extends ReadyFlagNode {
    @Override
    public final boolean shouldRetry(Throwable th) {
        return false;
    }
}
