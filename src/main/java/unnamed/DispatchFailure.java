package unnamed;

/**
 * A dispatcher threw while taking a block: carries the cause, the dispatcher and the context.
 */
public final class DispatchFailure extends RuntimeException {
    public DispatchFailure(Throwable cause, Object dispatcher, Object context) {
        super("Coroutine dispatcher " + dispatcher + " threw an exception, context = " + context, cause);
    }
}
