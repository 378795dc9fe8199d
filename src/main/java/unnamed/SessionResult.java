package unnamed;

/**
 * The start-up gate's answer as the entry screen routes on it: success, or the error type
 * (see ErrorFragment), the seconds before a retry and the server's message. data carries what
 * a session or update listener hands to the profile.
 */
public final class SessionResult {
    public final int errorCode;
    public final long retryDelay;
    public final String errorMessage;
    public final boolean success;
    public Object data;

    public SessionResult(int errorCode, long retryDelay, String errorMessage, boolean success) {
        this.errorCode = errorCode;
        this.retryDelay = retryDelay;
        this.errorMessage = errorMessage;
        this.success = success;
    }
}
