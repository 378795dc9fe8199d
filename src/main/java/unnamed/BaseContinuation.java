package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * A frame of a suspending function: invokeSuspend runs it on to its next suspension or its end.
 * Resuming runs this frame and then each finished caller frame in turn, without deepening the
 * stack, until a frame suspends or a completion that is not a frame gets the result.
 */
public abstract class BaseContinuation implements CallContinuation {
    public final CallContinuation completion;

    public BaseContinuation(CallContinuation completion) {
        this.completion = completion;
    }

    /**
     * Returns the frame's result, or the suspended marker when it waits to be resumed again.
     */
    public abstract Object invokeSuspend(Object result);

    @Override
    public ExecutionContext getContext() {
        return completion.getContext();
    }

    @Override
    public final void resumeWith(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        BaseContinuation frame = this;
        Object param = result;
        while (true) {
            CallContinuation caller = frame.completion;
            Object outcome;
            try {
                outcome = frame.invokeSuspend(param);
                if (outcome == suspended) {
                    return;
                }
            } catch (Throwable failure) {
                outcome = MenuBuilder.wrapThrowable(failure);
            }
            if (caller instanceof BaseContinuation) {
                frame = (BaseContinuation) caller;
                param = outcome;
            } else {
                caller.resumeWith(outcome);
                return;
            }
        }
    }
}
