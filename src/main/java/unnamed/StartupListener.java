package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/** Each time the app comes to the foreground, pending deposits are matched with the statement. */
public final class StartupListener implements LifecycleEventObserver {
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            // DelayedAction 1 requests the statement, so it runs off the main thread.
            AppThreads.executor.execute(new DelayedAction((byte) 1));
        }
    }
}
