package unnamed;

/** Collector that runs each emitted value through an action into the downstream collector. */
public final class StepCollector implements Collector {
    public final ValueRef ref;
    public final Collector downstream;
    public final FlowAction action;

    public StepCollector(ValueRef ref, Collector downstream, FlowAction action) {
        this.ref = ref;
        this.downstream = downstream;
        this.action = action;
    }

    @Override
    public Object emit(Object value, ContinuationHandle continuation) {
        // The last value seen is kept in the shared ref.
        ref.value = value;
        return action.invoke(value, downstream, continuation);
    }
}
