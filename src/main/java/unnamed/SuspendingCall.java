/*
 * Holds the resume state for owner's resume. invokeSuspend records the result, sets the sign bit
 * of labelBits, and calls owner.resume again with false and this continuation.
 */
package unnamed;

public final class SuspendingCall extends BaseContinuation {
    public FlowState pending;
    public Object input;
    public int labelBits;
    public final Continuer owner;

    public SuspendingCall(Continuer owner2, BaseContinuation completion) {
        super(completion);
        owner = owner2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        input = result;
        labelBits |= Integer.MIN_VALUE;
        return owner.resume(null, false, this);
    }
}
