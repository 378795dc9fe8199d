package unnamed;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ServiceRegistry
{
    public final Context appContext;
    /**
     * Iterating over a copy-on-write list does not fail when listeners are added or removed
     * concurrently.
     */
    public final CopyOnWriteArrayList listeners;
    public final Object lock;
    public final StoreProvider primaryStore;
    public final StoreProvider secondaryStore;
    /**
     * state and cachedClient are volatile so reads made outside lock see the latest write.
     */
    public volatile int state;
    public final StoreProvider tertiaryStore;
    public volatile AbstractFuture cachedClient;
    
    public ServiceRegistry(final Context appContext, final StoreProvider primaryStore, final StoreProvider secondaryStore, final StoreProvider tertiaryStore) {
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
