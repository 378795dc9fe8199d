package unnamed;

/**
 * Runs the blocks of coroutines on some thread or pool.
 */
public abstract class ParentDispatcher {
    /** False when the block may run at once on the calling thread. */
    public boolean isDispatchNeeded(ExecutionContext context) {
        return true;
    }

    public abstract void dispatch(ExecutionContext context, Runnable block);
}
