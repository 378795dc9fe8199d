package unnamed;

/**
 * Continuation for a suspended ConditionalCollector.emit call: invokeSuspend stores the resumed
 * input, sets the top bit of state and calls collector.emit again with a null first argument and
 * itself.
 */
public final class SuspendInvoker extends BaseContinuation {
    public final ConditionalCollector collector;
    public Object value;
    public ConditionalCollector owner;
    public int state;
    public Object input;

    public SuspendInvoker(ConditionalCollector conditionalCollector, CallContinuation continuation2) {
        super(continuation2);
        this.collector = conditionalCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        this.state |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
