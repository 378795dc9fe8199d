package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Cancellation token shared by a caller and the background work it started. */
public final class Cancellation {
    /** Set by the caller; results arriving afterwards are dropped. */
    public final AtomicBoolean cancelled = new AtomicBoolean();
    /** The failure that caused the cancellation, if any. */
    public volatile Throwable cause;
}
