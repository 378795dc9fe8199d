package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.belnonix.App;

/** When the app comes to the foreground, the install campaign is sent (once; see AnalyticsUtil). */
public final class AnalyticsListener implements LifecycleEventObserver {
    public final App app;

    public AnalyticsListener(App app) {
        this.app = app;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            // Reading the stored referrer touches the disk, so it runs off the main thread.
            AppThreads.executor.execute(AnalyticsUtil::sendCampaignDetails);
        }
    }
}
