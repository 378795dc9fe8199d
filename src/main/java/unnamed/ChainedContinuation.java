/*
 * Continuation that records the value it is resumed with, sets the sign bit of label and hands
 * itself back to its owner's resume with a null first argument.
 */
package unnamed;

public final class ChainedContinuation extends BaseContinuation {
    public final ChainOwner owner;
    public Object result;
    public int label;

    public ChainedContinuation(ChainOwner owner, CallContinuation continuation2) {
        super(continuation2);

        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(null, this);
    }
}
