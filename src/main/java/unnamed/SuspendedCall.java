package unnamed;

public final class SuspendedCall extends BaseContinuation {

    public Continuer pending;
    public ExecutionContext context;
    public Object input;
    public int state;
    public final Continuer continuer;

    public SuspendedCall(Continuer continuer, BaseContinuation parent) {
        super(parent);
        this.continuer = continuer;
    }

    /**
     * ORing in Integer.MIN_VALUE keeps the lower 31 bits of state, so the earlier state survives
     * alongside the flag.
     */
    @Override
    public final Object resume(Object input) {
        this.input = input;
        // The sign bit of the state is set as a flag before re-entering the continuer.
        this.state = state | Integer.MIN_VALUE;
        return continuer.proceed(this);
    }
}
