/*
 * Holds the suspended state of one call to owner's resume. invokeSuspend stores the resumed value,
 * sets the sign bit of labelBits, and calls owner.resume again with this object so the call
 * continues from its saved fields.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;

public final class FlowContinuation extends BaseContinuation {
    public Serializable savedValue;
    public Iterator iterator;
    public Object input;
    public int labelBits;
    public final BackoffPolicy owner;

    public FlowContinuation(BackoffPolicy owner2, BaseContinuation completion) {
        super(completion);
        owner = owner2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        input = result;
        labelBits |= Integer.MIN_VALUE;
        return owner.resume(null, null, this);
    }
}
