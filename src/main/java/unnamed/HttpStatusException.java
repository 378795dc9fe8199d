/*
 * IOException for an HTTP status code, which is kept in statusCode and written into the message
 * after an "HTTP " prefix.
 */
package unnamed;

import java.io.IOException;

public final class HttpStatusException extends IOException {
    public final int statusCode;

    public HttpStatusException(int code) {
        super(StringUtils.formatWithPrefix(code, "HTTP "));
        this.statusCode = code;
    }
}
