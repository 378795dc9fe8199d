package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * By {@link #kind}: 0, a backend answer as CoreHelper.requestJson returns it: its data
 * ({@link #value}, also {@link #payload}) and its message ({@link #body}, also {@link #message});
 * 2, the launch gate's transport, which posts the gate's JSON payload to the backend address
 * (ApiClient.url()) and returns the HTTP answer as a kind 1 holder ({@link #status}, the text in
 * {@link #body}, the Retry-After header in {@link #retryAfter}).
 */
public final class ResponseHolder {
    public final byte kind;
    public final Object value;
    public final Object payload;
    public final String body;
    public final String message;
    public final int status;
    public final String retryAfter;
    public final Context context;

    public ResponseHolder(Object data, String message) {
        this.kind = 0;
        this.value = data;
        this.payload = data;
        this.body = message;
        this.message = message;
        this.status = 0;
        this.retryAfter = null;
        this.context = null;
    }

    public ResponseHolder(Context context, byte kind) {
        this.kind = kind;
        this.context = context;
        this.value = null;
        this.payload = null;
        this.body = null;
        this.message = null;
        this.status = 0;
        this.retryAfter = null;
    }

    private ResponseHolder(int status, String text, String retryAfter) {
        this.kind = 1;
        this.status = status;
        this.body = text;
        this.retryAfter = retryAfter;
        this.value = null;
        this.payload = null;
        this.message = null;
        this.context = null;
    }

    /** The data as a record when it is a JSON object, else null. */
    public JsonRecord toRecord() {
        return value instanceof org.json.JSONObject ? new JsonRecord((org.json.JSONObject) value) : null;
    }

    /**
     * Kind 2: POSTs the JSON text and returns the answer whatever its status (a refusal's reason
     * is in its body). Connect and read each wait at most timeoutMillis; an answer over 2 MiB or
     * a connection failure throws IOException.
     */
    public ResponseHolder post(String json, int timeoutMillis) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiClient.url()).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("User-Agent", "SampleApp-Android/" + versionName());
            byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
            // Not streamed: a streamed body leaves a 401 refusal without its body.
            try (OutputStream output = connection.getOutputStream()) {
                output.write(bytes);
            }
            int code = connection.getResponseCode();
            // An error status keeps its body on the error stream; it may have none.
            InputStream stream = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String text = "";
            if (stream != null) {
                try (InputStream input = stream) {
                    ByteArrayOutputStream result = new ByteArrayOutputStream(4096);
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = input.read(buffer)) > 0) {
                        result.write(buffer, 0, read);
                        if (result.size() > 2 * 1024 * 1024) {
                            throw new IOException("response too large");
                        }
                    }
                    text = new String(result.toByteArray(), StandardCharsets.UTF_8);
                }
            }
            return new ResponseHolder(code, text, connection.getHeaderField("Retry-After"));
        } finally {
            connection.disconnect();
        }
    }

    /** The app's version name, "1.0.9" when the package manager has none. */
    private String versionName() {
        try {
            PackageInfo info = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
            if (info.versionName != null) {
                return info.versionName;
            }
        } catch (Exception e) {
            // an unknown package keeps the default
        }
        return "1.0.9";
    }
}
