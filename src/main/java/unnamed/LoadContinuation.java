/*
 * Suspension state for AppState.fetchSession, keeping its query, client, data and force values.
 * Resuming stores the result, sets the label's sign bit and re-enters fetchSession.
 */
package unnamed;

public final class LoadContinuation extends BaseContinuation {

    public SessionQuery query;
    public SessionClient client;
    public SessionData data;
    public boolean force;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The arguments are null because this continuation carries the state.
        return AppState.fetchSession(null, null, false, this);
    }

    public LoadContinuation(CallContinuation completion) {
        super(completion);
    }
}
