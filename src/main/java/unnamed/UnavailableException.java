/*
 * Wallet exception with a fixed message saying the app is currently unavailable.
 */
package unnamed;

public final class UnavailableException extends WalletException {
   public UnavailableException() {
      super("Demo App isn't available right now");
   }
}
