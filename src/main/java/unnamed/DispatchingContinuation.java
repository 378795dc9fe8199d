package unnamed;

/**
 * A continuation resumed through a dispatcher: resumeWith hands delegate's result to dispatcher,
 * and run, on the dispatcher's thread, resumes delegate with it. result and state are written
 * before dispatching; captured is the thread-context count of delegate's context.
 */
public final class DispatchingContinuation implements CallContinuation, Runnable {
    public final ParentDispatcher dispatcher;
    public final BaseContinuation delegate;
    public Object result;
    public int state;
    public final Object captured;

    public DispatchingContinuation(ParentDispatcher dispatcher, BaseContinuation delegate) {
        this.dispatcher = dispatcher;
        this.delegate = delegate;
        this.captured = delegate.getContext().fold(0, null);
    }

    @Override
    public ExecutionContext getContext() {
        return delegate.getContext();
    }

    @Override
    public void resumeWith(Object value) {
        AnalyticsUtil.completeSafely(this, value);
    }

    @Override
    public void run() {
        Object value = this.result;
        this.result = null;
        this.state = 0;
        ExecutionContext context = delegate.getContext();
        Object previous = ComponentBase.updateThreadContext(context, captured);
        try {
            delegate.resumeWith(value instanceof ExceptionalResult
                    ? MenuBuilder.wrapThrowable(((ExceptionalResult) value).exception) : value);
        } catch (Throwable failure) {
            handleFatalException(failure);
        } finally {
            ComponentBase.restoreThreadContext(context, previous);
        }
    }

    public void handleFatalException(Throwable failure) {
        throw new IllegalStateException("Fatal exception in coroutines machinery for " + this, failure);
    }

    @Override
    public String toString() {
        return "DispatchedContinuation[" + dispatcher + ", " + AnalyticsUtil.safeToString(delegate) + ']';
    }
}
