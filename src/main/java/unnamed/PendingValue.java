/*
 * Mutable holder that pairs a boolean flag with a TraceNode and has no logic.
 */
package unnamed;

public final class PendingValue {
    public boolean flag;
    public TraceNode node;
}
