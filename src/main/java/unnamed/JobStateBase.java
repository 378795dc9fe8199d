package unnamed;

/** A finished job's state; cancelled is 1 when the job ended by cancellation, else 0. */
public class JobStateBase {
    public final int cancelled;

    public JobStateBase(int cancelled) {
        this.cancelled = cancelled;
    }
}
