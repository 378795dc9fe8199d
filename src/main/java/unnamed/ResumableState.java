/*
 * A suspend frame: invokeSuspend stores the result, sets the sign bit of label, and re-enters
 * AllCapsDelegate.invoke with this frame.
 */
package unnamed;

public final class ResumableState extends BaseContinuation {
    public SuspendFrame L$0;
    public FrameData L$1;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AllCapsDelegate.invoke(null, this);
    }

    public ResumableState(CallContinuation c) {
        super(c);
    }
}
