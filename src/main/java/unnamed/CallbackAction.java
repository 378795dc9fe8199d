package unnamed;

/**
 * Kind 1: the cached market could not be read for BetSlipFragment. The screen keeps the market it
 * has, and a waiting submit goes on with its last balance check.
 */
public final class CallbackAction implements FailureCallback {
    public final byte kind;
    public final BidSubmitCallback next;

    public CallbackAction(BidSubmitCallback next, byte kind) {
        this.kind = kind;
        this.next = next;
    }

    @Override
    public void onError(Exception error) {
        if (this.next != null) {
            this.next.onResult(null);
        }
    }
}
