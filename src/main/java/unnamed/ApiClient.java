/*
 * Posts a form-encoded body to the configured backend and returns the response body as UTF-8 text.
 * postJson sets up the connection, may schedule a watchdog task on the shared SCHEDULER, streams
 * the body and rejects non-2xx statuses before reading at most about 2 MiB. A timeout seen through
 * the watchdog's flag or through a socket timeout comes out as ApiTimeoutException. On every exit
 * the watchdog is cancelled and the connection is disconnected.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ApiClient {
    /**
     * The one setting of the backend address: a system property holding the full URL that
     * postJson posts to. Unset, the URL as written is used. Tests and the start command set it to
     * the stand-in backend on this machine.
     */
    public static final String URL_PROPERTY = "belnonix.api.url";

    /** The backend URL: the setting when it is set, the URL as written otherwise. */
    public static String url() {
        String configured = System.getProperty(URL_PROPERTY);
        // Blank or whitespace-only values count as unset, and a set value is trimmed before use.
        return configured == null || configured.trim().isEmpty() ? "https://api.example/api/TestApi" : configured.trim();
    }

    /**
     * One scheduler thread serves every ApiClient, so watchdog tasks from all calls run one after
     * another.
     */
    public static final ScheduledExecutorService SCHEDULER =
        Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory((byte) 1));

    public final String postJson(int timeoutMillis, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url()).openConnection();
        AtomicBoolean timedOut = new AtomicBoolean(false);
        Future<?> timeoutTask = null;
        try {
            connection.setRequestMethod("POST");
            // The connect timeout is capped at 15000 ms and the read timeout follows the caller:
            // 20000 gives 15000 connect and 20000 read, while 0 or less gives 15000 and 30000.
            connection.setConnectTimeout(timeoutMillis > 0 ? Math.min(timeoutMillis, 15000) : 15000);
            connection.setReadTimeout(timeoutMillis > 0 ? timeoutMillis : 30000);
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("User-Agent", "SampleApp-Android/1.0.9");
            if (timeoutMillis > 0) {
                // Only positive timeouts get a watchdog. It receives the shared flag and the
                // connection and fires once timeoutMillis has passed for the whole call, not for
                // each read.
                timeoutTask = SCHEDULER.schedule(new ShowDialogTask(timedOut, connection, (byte) 10),
                    timeoutMillis, TimeUnit.MILLISECONDS);
            }

            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // Fixed-length mode must be set before getOutputStream. It sends the exact UTF-8 byte
            // length instead of buffering the body.
            connection.setFixedLengthStreamingMode(bytes.length);
            try (OutputStream output = connection.getOutputStream()) {
                output.write(bytes);
            }

            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new HttpStatusException(code);
            }

            InputStream stream = connection.getInputStream();
            try (InputStream input = stream) {
                ByteArrayOutputStream result = new ByteArrayOutputStream(4096);
                byte[] buffer = new byte[8192];
                int read;
                while ((read = input.read(buffer)) > 0) {
                    result.write(buffer, 0, read);
                    // The size check runs after each write, so up to one 8192-byte buffer past
                    // 2097152 bytes is read before the call fails.
                    if (result.size() > 2 * 1024 * 1024) {
                        throw new IOException("response too large");
                    }
                }
                return new String(result.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (IOException exception) {
            // A SocketTimeoutException becomes ApiTimeoutException only when the caller gave a
            // positive timeout; with the default timeouts it propagates unchanged.
            if (timedOut.get() || (timeoutMillis > 0 && exception instanceof SocketTimeoutException)) {
                throw new ApiTimeoutException("timed out after " + timeoutMillis + "ms");
            }
            throw exception;
        } finally {
            if (timeoutTask != null) {
                // cancel(false) drops a pending watchdog without interrupting one that is already
                // running.
                timeoutTask.cancel(false);
            }
            connection.disconnect();
        }
    }
}
