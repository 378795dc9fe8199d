/*
 * A Runnable base that resumes the continuation from getDelegate with the task's stored state. run
 * installs the continuation's thread context and reads the state through a volatile Unsafe read.
 * It then resumes with the stored exception, the successful result, or, when mode is 1 or 2 and
 * the parent job is no longer active, that parent's cancellation exception. The thread context is
 * restored on both normal and exceptional exit. A ResumptionFailure goes to the coroutine
 * exception handler, and any other Throwable is wrapped as a fatal error.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public abstract class ResumableTask extends ResumableBase {
    public int mode;

    public ResumableTask(int mode) {
        super(false, 0L);
        this.mode = mode;
    }

    public void onCancellation(CancellationException t) {
    }

    public Throwable exceptionOf(Object state) {
        // Only an ExceptionalResult state counts as failure. Any other state, null included, is
        // passed on as a result.
        ExceptionalResult cause = state instanceof ExceptionalResult ? (ExceptionalResult) state : null;
        return cause != null ? cause.exception : null;
    }

    public Object getSuccessfulResult(Object state) {
        return state;
    }

    public final void handleFatalException(Throwable exception) {
        Throwable e = new CoroutineInternalError("Fatal exception in coroutines machinery for " + this + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers", exception);
        CommonUtils2.handleCoroutineException(getDelegate().getContext(), e);
    }

    public Object getStateVolatile() {
        return UnsafeAccess.unsafe.getObjectVolatile(this, StateOffsets.stateOffset);
    }

    @Override
    public final void run() {
        try {
            xh delegate = getDelegate();
            // getClass() throws NullPointerException at once if getDelegate returned null.
            delegate.getClass();
            ResumableContinuation resumableContinuation = (ResumableContinuation) delegate;
            BaseContinuation continuationBase2 = resumableContinuation.continuation;
            Object obj = resumableContinuation.value;
            ci context = continuationBase2.getContext();
            Object updateThreadContext = ThreadContextUtils.updateThreadContext(context, obj);
            ContextState jobScopeContext = null;
            SentinelState symbol = ThreadContextUtils.UNDEFINED;
            // State is captured only when updateThreadContext returned something other than
            // UNDEFINED. When jobScopeContext stays null, the restore below always runs.
            if (updateThreadContext != symbol) {
                jobScopeContext = ViewFinder.captureState(continuationBase2, context, updateThreadContext);
            }
            try {
                ci context2 = continuationBase2.getContext();
                Object stateVolatile = getStateVolatile();
                Throwable exceptionOf = exceptionOf(stateVolatile);
                l10 parent = null;
                // The parent is looked up only when there is no exception and mode is 1 or 2. For
                // example, mode 0 leaves parent null, so the task resumes whatever the parent's
                // state.
                boolean cancellable = true;
                if (exceptionOf == null) {
                    int i = this.mode;
                    if (i != 1 && i != 2) {
                        cancellable = false;
                    }
                    if (cancellable) {
                        parent = (l10) context2.get(u3.parentKey);
                    }
                }
                if (parent == null || parent.isActive()) {
                    Throwable exception = exceptionOf;
                    if (exception != null) {
                        continuationBase2.resumeWith(new FailureResult(exception));
                    } else {
                        continuationBase2.resumeWith(getSuccessfulResult(stateVolatile));
                    }
                } else {
                    CancellationException cancellationException = parent.getCancellationException();
                    // The onCancellation hook runs before the continuation resumes with the
                    // wrapped cancellation exception.
                    onCancellation(cancellationException);
                    continuationBase2.resumeWith(AppUtils.wrapThrowable(cancellationException));
                }
            } catch (Throwable t) {
                // The context is restored before rethrowing, so a failed resume does not leave
                // this thread's context changed. isRestorable decides whether the restore runs.
                if (jobScopeContext == null || jobScopeContext.isRestorable()) {
                    ThreadContextUtils.restoreThreadContext(context, updateThreadContext);
                }
                throw t;
            }
            if (jobScopeContext == null || jobScopeContext.isRestorable()) {
                ThreadContextUtils.restoreThreadContext(context, updateThreadContext);
            }
        } catch (ResumptionFailure e) {
            // A ResumptionFailure carries the real exception, which is reported against the
            // delegate's context without being wrapped as fatal.
            CommonUtils2.handleCoroutineException(getDelegate().getContext(), e.exception);
        } catch (Throwable t) {
            handleFatalException(t);
        }
    }

    public abstract xh getDelegate();
}
