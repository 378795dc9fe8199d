/*
 * Abstract checked exception for wallet operations, carrying only a message.
 */
package unnamed;

/** Base wallet exception. */
public abstract class WalletException extends Exception {
    public WalletException(String message) {
        super(message);
    }
}
