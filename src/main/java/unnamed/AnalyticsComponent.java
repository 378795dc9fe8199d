package unnamed;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;

/**
 * The analytics heart-beat component: the app context, the app's persistence key, the registered
 * consumers, the user-agent publisher's provider and the executor its work runs on.
 */
public final class AnalyticsComponent {
    public final Context context;
    public final String persistenceKey;
    public final Set consumers;
    public final Object publisherProvider;
    public final Executor executor;

    public AnalyticsComponent(Context context, String persistenceKey, Set consumers, Object publisherProvider, Executor executor) {
        this.context = context;
        this.persistenceKey = persistenceKey;
        this.consumers = consumers;
        this.publisherProvider = publisherProvider;
        this.executor = executor;
    }
}
