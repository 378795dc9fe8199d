package unnamed;

/**
 * Continuation for a suspended ResolvingFlow.collect call: invokeSuspend stores the resumed
 * result, sets the top bit of flags and calls resolver.collect again with a null first argument
 * and itself.
 */
public final class InvokeContinuation extends BaseContinuation {
    public final ResolvingFlow resolver;
    public Object result;
    public FrameCollector frame;
    public int flags;
    public ResolvingFlow cachedResolver;
    public boolean finished;

    public InvokeContinuation(ResolvingFlow resolver, BaseContinuation completion) {
        super(completion);
        this.resolver = resolver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return this.resolver.collect(null, this);
    }
}
