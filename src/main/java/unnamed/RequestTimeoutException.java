package unnamed;

/** The server took longer than the call's timeout to answer; the outcome is unknown. */
public final class RequestTimeoutException extends WalletException {
    public RequestTimeoutException(String message) {
        super(message);
    }
}
