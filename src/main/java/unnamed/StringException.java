/*
 * WalletException that carries only a message string.
 */
package unnamed;

public final class StringException extends WalletException
{
    public StringException(final String s) {
        super(s);
    }
}
