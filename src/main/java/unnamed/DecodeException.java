/*
 * An IOException for decoding failures, carrying a public recoverable flag that starts false.
 */
package unnamed;

import java.io.IOException;

public class DecodeException extends IOException {

    public boolean recoverable;

    public DecodeException(String errorMessage) {
        super(errorMessage);
    }

    public DecodeException(String errorMessage, Throwable cause) {
        super(errorMessage, cause);
    }
}
