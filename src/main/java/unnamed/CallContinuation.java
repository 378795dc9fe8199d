package unnamed;

/**
 * What runs after a suspended call: resumed once with the call's result, or with a ResultFailure
 * holding its exception.
 */
public interface CallContinuation {
    ExecutionContext getContext();

    void resumeWith(Object result);
}
