package unnamed;

/**
 * The job a coroutine runs under: once it is no longer active, its completion value is the
 * exception that cancelled it.
 */
public interface CoroutineParent {
    boolean isActive();

    Throwable getCompletionValue();
}
