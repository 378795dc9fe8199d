/*
 * Suspending wait for a job's result. awaitCompletion loops over the current state: a finished
 * state either returns its unwrapped value or throws its stored exception. A pending state is
 * started, and if tryStart accepts it, the caller suspends on a continuation that a completion
 * handler resumes. Any throwable is rethrown without being wrapped or declared.
 */
package unnamed;

public final class DeferredJob extends FutureNode {

    public final Object awaitCompletion(CoroutineImpl completion) {
        try {
            while (true) {
                Object state = this.getState();
                if (!(state instanceof PendingState)) {
                    if (state instanceof ExceptionalResult) {
                        throw ((ExceptionalResult) state).exception;
                    }

                    return Formats.unwrapResult(state);
                }

                // A negative tryStart result makes the loop read the state again instead of
                // suspending.
                if (tryStart(state) >= 0) {
                    SuspendCont continuation = new SuspendCont(ViewFinder.intercepted(completion), this);
                    continuation.prepare();
                    Disposable handler = CommonUtils2.attachHandler(this,
                        true, new ResumeCallback(continuation));
                    continuation.setCancelHandler(new DisposeWrapper(handler));
                    Object result = continuation.getResult();

                    return result;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public DeferredJob(boolean active) {
        super(active);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
