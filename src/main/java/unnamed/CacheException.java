/*
 * Wallet exception type for cache errors, carrying only a message.
 */
package unnamed;

public final class CacheException extends WalletException {

    public CacheException(String message) {
        super(message);
    }
}
