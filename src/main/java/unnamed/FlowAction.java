package unnamed;

/** The step applied to each value a flow emits before it goes downstream. */
public interface FlowAction {
    Object invoke(Object value, Collector downstream, ContinuationHandle continuation);
}
