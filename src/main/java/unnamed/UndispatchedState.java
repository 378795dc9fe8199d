package unnamed;

/**
 * Thread state put aside while a coroutine started undispatched runs in a caller's context. Only
 * a context carrying MARKER has such a coroutine; for others startUndispatched gives null.
 */
public final class UndispatchedState {
    public static final SentinelState MARKER = new SentinelState("UndispatchedMarker", (byte) 2);

    public ExecutionContext context;
    public Object savedState;

    public static UndispatchedState startUndispatched(BaseContinuation continuation, ExecutionContext context,
            Object previous) {
        if (context.get(MARKER) == null) {
            return null;
        }
        UndispatchedState state = new UndispatchedState();
        state.context = context;
        state.savedState = previous;
        return state;
    }

    /**
     * Clears the saved state. True when the caller restores the thread context itself, which is
     * the case once nothing is saved here any more.
     */
    public boolean canProceed() {
        boolean nothingSaved = context == null;
        context = null;
        savedState = null;
        return nothingSaved;
    }
}
