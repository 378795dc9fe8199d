/*
 * Resumption state for a suspended call into owner. invokeSuspend stores the resumed result, sets
 * label's sign bit while keeping its lower 31 bits, and re-enters owner.resolve with this
 * continuation.
 */
package unnamed;

public final class SuspendContinuation2 extends BaseContinuation {

    public int label;
    public final TaggedHolder owner;
    public Object result;
    public SuspendTarget delegate;

    public SuspendContinuation2(TaggedHolder owner, BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        int currentLabel = label;
        currentLabel |= Integer.MIN_VALUE;
        label = currentLabel;
        return owner.resolve(null, this);
    }
}
