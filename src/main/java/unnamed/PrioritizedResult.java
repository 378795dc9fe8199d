package unnamed;

/** A state with a priority: a higher priority replaces a lower one. */
public abstract class PrioritizedResult {
    public final int priority;

    public PrioritizedResult(int priority) {
        this.priority = priority;
    }
}
