/*
 * Resumes a suspended call on the outer holder: it stores the incoming result, sets the sign bit
 * of label, then re-invokes outer with this object as the continuation.
 */
package unnamed;

public final class SuspendContinuation extends BaseContinuation {
    public Object result;

    public int label;

    public SpilledValue spilled;

    public final ResponseHolder outer;

    public SuspendContinuation(ResponseHolder outer, BaseContinuation frame) {
        super(frame);
        this.outer = outer;
    }

    @Override
    public final Object resume(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return outer.invoke(null, this);
    }
}
