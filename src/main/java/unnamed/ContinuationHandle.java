package unnamed;

/** Where suspended work goes on: its context, and the call that resumes it with a result. */
public interface ContinuationHandle {
    ExecutionContext getContext();

    void resumeWith(Object result);
}
