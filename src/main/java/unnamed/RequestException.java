/*
 * Failure carrying optional details; a null or empty message becomes "Request failed".
 */
package unnamed;

public final class RequestException extends WalletException {
    public final String details;

    public RequestException(String message, String details) {
        super(message == null || message.isEmpty() ? "Request failed" : message);
        this.details = details;
    }
}
