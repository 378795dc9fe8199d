package unnamed;

import java.io.IOException;

/** The backend did not answer within the call's timeout (ApiClient.postJson's watchdog or read timeout). */
public final class ApiTimeoutException extends IOException {
    public ApiTimeoutException(String message) {
        super(message);
    }
}
