/*
 * Loads an app's configuration into the store on a cache miss. create checks the app id on the
 * store's worker thread and reads the row from the store's database. It parses and applies that
 * row to the store, then reads the id's entry back out of the store's configCache.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class AppConfigCache extends BaseCache {

    public final AppConfigStore store;

    public AppConfigCache(AppConfigStore store) {
        super(20);
        this.store = store;
    }

    // On a cache miss, loads the app's config from the database, hands it to the
    // store and returns the cache's entry for that app id.
    @Override
    public final Object create(Object key) {
        String appId = (String) key;
        Checks.checkNotEmpty(appId);
        AppConfigStore store = this.store;
        store.checkOnWorkerThread();
        Checks.checkNotEmpty(appId);
        ConfigDatabase database = store.services.database;
        Components.checkInitialized(database);
        ConfigRow row = database.queryEesConfig(appId);
        // With no stored row the store is left untouched and the miss yields null.
        if (row == null) {
            return null;
        }
        AppLogger logger = ((AnalyticsHost) store.host).logger;
        AnalyticsHost.ensureInitialized(logger);
        logger.verbose.log(appId, "Populate EES config from database on cache miss. appId");
        // Parsing happens before applying; the lookup below only finds an entry if applying put
        // one into configCache.
        store.applyConfig(appId, store.parseConfig(appId, (byte[]) row.data));
        BaseCache cache = store.configCache;
        LinkedHashMap snapshot;
        // Entries are copied while holding the cache's lock, so the lookup reads a consistent copy
        // rather than a map other threads may be changing.
        synchronized ((CacheLock) cache.lock) {
            Set entries = ((LinkedHashMap) ((CacheMap) cache.map).backing).entrySet();
            int size = entries.size();
            snapshot = new LinkedHashMap<>(size);
            for (Map.Entry entry : (Set<Map.Entry>) entries) {
                snapshot.put(entry.getKey(), entry.getValue());
            }
        }
        // Null when the copied entries hold nothing under this app id.
        return (ConfigurationSet) snapshot.get(appId);
    }
}
