package unnamed;

/** A cold stream of values, emitted into the collector when collected. */
public interface FlowSource {
    Object collect(Collector collector, ContinuationHandle continuation);
}
