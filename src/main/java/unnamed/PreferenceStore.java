package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;

/**
 * The two fields play two roles. Either prefsCache caches SharedPreferences with state as the
 * Context, or it holds a ConfigKeySource with state as the resolved snapshot.
 */
public final class PreferenceStore {
    public volatile Object prefsCache;
    public Object state;

    public PreferenceStore() {
    }

    /**
     * Byte 1 gives a set; any other value gives a latch with a count of one.
     */
    public PreferenceStore(byte b) {
        if (b != 1) {
            this.state = new CountDownLatch(1);
        } else {
            this.state = new CopyOnWriteArraySet();
        }
    }

    public void putPreference(String preferenceName, String value) {
        getPreferences().edit().putString(preferenceName, value).apply();
    }

    /**
     * Double-checked locking on the volatile prefsCache, so the "app" file is opened once per
     * store. state must be a Context here.
     */
    public SharedPreferences getPreferences() {
        SharedPreferences sharedPreferences = (SharedPreferences) this.prefsCache;
        if (sharedPreferences == null) {
            synchronized (this) {
                sharedPreferences = (SharedPreferences) this.prefsCache;
                if (sharedPreferences == null) {
                    sharedPreferences = ((Context) this.state).getSharedPreferences("app", 0);
                    this.prefsCache = sharedPreferences;
                }
            }
        }
        return sharedPreferences;
    }

    /**
     * Not synchronized, so two callers may both resolve. computeIfAbsent hands both the same
     * entry, and the key is computed once and cached on the source.
     */
    public ConfigSnapshot getOrInit(FileContext context) {
        // prefsCache holds the key source until the snapshot is resolved, then the resolved marker
        ConfigKeySource source = (ConfigKeySource) this.prefsCache;
        ConfigKeySource resolved = ConfigSnapshot.RESOLVED;
        if (source != resolved) {
            FlagRegistry registry = ConfigSnapshot.registry;

            boolean[] created = new boolean[1];
            Context appContext = context.appContext;
            String key = source.cachedKey;
            if (key == null) {
                key = (String) source.keyFunction.apply(appContext);
                source.cachedKey = key;
            }
            ConfigLoader loader = new ConfigLoader(context, source, created);
            ConfigEntry entry = (ConfigEntry) ((ConcurrentHashMap) registry.entries).computeIfAbsent(key, loader);
            // Only the caller whose loader created the entry starts the background load.
            if (created[0]) {
                SettingsHolder holder = context.settings;
                StorageType fileType = StorageType.FILE;
                if (!RuntimeFlags.isSet()) {
                    StorageSettings settings = holder.current();
                    if (settings.enabled() && settings.storageTypes().contains(fileType) && settings.allowed()) {
                        BackgroundLoader.run(appContext, null, new CallbackTask((byte) 11));
                    } else {
                        BackgroundLoader.run(appContext, new RegistryTask(registry, (byte) 10), new SpanLookup((byte) 11));
                    }
                } else {
                    BackgroundLoader.run(appContext, null, new CallbackTask((byte) 11));
                }
            }

            // state is written before the volatile marker. A thread that reads RESOLVED therefore
            // also sees the snapshot.
            this.state = entry.value;

            this.prefsCache = resolved;
        }

        return (ConfigSnapshot) this.state;
    }
}
