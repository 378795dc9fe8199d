package unnamed;

/**
 * A request refused because the session ended (server code 505). The session-expired action
 * already runs, so screens show no error of their own for it.
 */
public final class AuthException extends RuntimeException {
    public AuthException(String message) {
        super(message);
    }
}
