package unnamed;

/** The server could not be reached, or its answer could not be read. */
public final class NetworkFailure extends WalletException {
    public NetworkFailure(Throwable cause, String message) {
        super(message);
        initCause(cause);
    }
}
