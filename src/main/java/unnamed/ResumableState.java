package unnamed;

public final class ResumableState extends ContinuationBase2 {
    public SuspendFrame L$0;
    public FrameData L$1;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before re-entering AllCapsDelegate.invoke with this state.
        this.label |= Integer.MIN_VALUE;
        return AllCapsDelegate.invoke(null, this);
    }

    public ResumableState(Continuation2 c) {
        super(c);
    }
}
