/*
 * Suspension frame for Continuer.execute. Its fields keep local values across a suspension, and
 * invokeSuspend stores the resumed result, sets the sign bit of label and re-enters execute with
 * this frame.
 */
package unnamed;

import java.io.Serializable;

public final class SuspendState extends BaseContinuation
{
    public Object receiver;
    public Object value;
    public Serializable key;
    public SuspendFrame decoder;
    public boolean flag;
    public int index;
    public Object result;
    public int label;
    public final Continuer owner;
    
    public SuspendState(final Continuer owner, final BaseContinuation continuationBase2) {
        super(continuationBase2);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(false, this);
    }
}
