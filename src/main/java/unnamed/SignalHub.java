package unnamed;

/**
 * Holds two shared signal sentinels and a hook that does nothing by default.
 */
public abstract class SignalHub {

    /**
     * Both sentinels are created once and shared by every user of the hub.
     */
    public static final Sentinel primary = new Sentinel();

    public static final Sentinel secondary = new Sentinel();

    /** Does nothing by default; subclasses may override it. */
    public void onChanged() {
    }
}
