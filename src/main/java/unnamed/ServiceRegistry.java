/*
 * Holds a process-wide LifecycleRegistry together with counts of started and resumed activities.
 * The lifecycle moves to STARTED when the first activity starts and to RESUMED when the first one
 * resumes, and back down on the last pause or stop. The instance also carries an app context,
 * listeners, a lock and three value stores, all of which the shared instance leaves null.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ServiceRegistry
{
    /**
     * The app process. Its lifecycle is created with the process, started while one of the
     * app's activities is started and resumed while one is resumed (BaseActivity reports them).
     */
    public static final ServiceRegistry instance = new ServiceRegistry(null, null, null, null);
    /** The lifecycle's owner, held here: LifecycleRegistry keeps only a weak reference to it. */
    private final LifecycleOwner owner = () -> this.lifecycle;
    /**
     * owner is declared above this line because field initializers run in order; swapping the two
     * would pass a null owner.
     */
    public final LifecycleRegistry lifecycle = new LifecycleRegistry(this.owner);
    private int startedCount;
    private int resumedCount;

    static {
        // Static initializers run in order, so instance already exists when the lifecycle is moved
        // to CREATED here.
        instance.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    public void activityStarted() {
        // Each start must be paired with a stop. If two activities start, ON_START is sent once;
        // the first stop brings the count to 1, and only the second, reaching 0, sends ON_STOP.
        if (this.startedCount++ == 0) {
            this.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        }
    }

    public void activityResumed() {
        if (this.resumedCount++ == 0) {
            this.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }
    }

    public void activityPaused() {
        // Resumes and pauses are counted the same way, so only the pause that brings the count to
        // 0 sends ON_PAUSE.
        if (--this.resumedCount == 0) {
            this.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
    }

    public void activityStopped() {
        if (--this.startedCount == 0) {
            this.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }

    public final Context appContext;
    public final CopyOnWriteArrayList listeners;
    public final Object lock;
    public final ValueProvider primaryStore;
    public final ValueProvider secondaryStore;
    public volatile int state;
    public final ValueProvider tertiaryStore;
    public volatile java.util.concurrent.Future cachedClient;
    
    public ServiceRegistry(final Context appContext, final ValueProvider primaryStore, final ValueProvider secondaryStore, final ValueProvider tertiaryStore) {
        this.state = 0;
        this.listeners = new CopyOnWriteArrayList();
        this.lock = new Object();
        this.cachedClient = null;
        this.appContext = appContext;
        this.primaryStore = primaryStore;
        this.secondaryStore = secondaryStore;
        this.tertiaryStore = tertiaryStore;
    }
}
