package unnamed;

/** Runs when a task finishes and gives the result (or follow-up task) to continue with. */
public interface TaskContinuation {
    Object resolve(PendingTask task);
}
