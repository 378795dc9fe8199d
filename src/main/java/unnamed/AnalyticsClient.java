package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The analytics client behind FirebaseAnalytics (a stand-in: no service to send to). Work is
 * submitted to its own serial thread; with collection enabled, each logged event is kept, in
 * order, and written to the log; with it disabled, events are dropped.
 */
public final class AnalyticsClient {
    public final Context context;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(new NamedThreadFactory((byte) 2));
    private volatile boolean collectionEnabled = true;
    /** The events logged while collection was enabled, as "origin/name params". */
    public final List<String> events = new ArrayList<>();

    public AnalyticsClient(Context context) {
        this.context = context;
    }

    /** Runs the task on the client's thread, after what was submitted before. */
    public void submit(Runnable task) {
        this.worker.execute(task);
    }

    public void setCollectionEnabled(boolean enabled) {
        this.collectionEnabled = enabled;
    }

    public void logEvent(String origin, String name, Bundle params, boolean automatic) {
        if (!this.collectionEnabled) {
            return;
        }
        String event = (origin == null ? "app" : origin) + "/" + name + " " + params + (automatic ? " (auto)" : "");
        synchronized (this.events) {
            this.events.add(event);
        }
        Log.i("Analytics", event);
    }
}
