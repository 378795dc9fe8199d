package unnamed;

/**
 * A state holding data of a given version (its priority).
 */
public final class WaitingNode extends PrioritizedResult {
    public final Object value;

    public WaitingNode(Object value, int version) {
        super(version);
        this.value = value;
    }
}
