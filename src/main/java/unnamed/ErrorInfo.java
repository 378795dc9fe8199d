package unnamed;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.CancellationException;

/**
 * What a failed request means for the user: kind 1 offline (the request never reached the
 * server), 2 cancelled (nothing to show), 0 any other failure; and the message to show.
 */
public final class ErrorInfo {
    public final int kind;
    public final String message;

    public ErrorInfo(int kind, String message) {
        this.kind = kind;
        this.message = message;
    }

    /** Looks through the causes; offline gets offlineMessage, other failures their own message. */
    public static ErrorInfo from(Throwable error, String offlineMessage) {
        for (Throwable t = error; t != null; t = t.getCause()) {
            if (t instanceof CancellationException || t instanceof InterruptedException) {
                return new ErrorInfo(2, null);
            }
            if (t instanceof IOException && !(t instanceof SocketTimeoutException)) {
                return new ErrorInfo(1, offlineMessage);
            }
        }
        return new ErrorInfo(0, ViewUtils.errorMessage(error));
    }
}
