package unnamed;

import android.os.Bundle;

/**
 * One analytics event queued on the client: origin (null for the app itself), event name and
 * parameters. automatic marks events the SDK logs by itself.
 */
public final class LogEventTask implements Runnable {
    public final AnalyticsClient client;
    public final String origin;
    public final String name;
    public final Bundle params;
    public final boolean automatic;

    public LogEventTask(AnalyticsClient client, String origin, String name, Bundle params, boolean automatic) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.automatic = automatic;
    }

    @Override
    public void run() {
        client.logEvent(origin, name, params, automatic);
    }
}
