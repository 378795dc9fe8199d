/*
 * Runnable for one app ID that, depending on the kind byte, either bundles queued sgtm events or
 * counts a dropped event. Kind 0 acts only when the app's stored mode is SGTM_CLIENT. Every other
 * kind increments event_dropped_count with the reason event_cardinality_exceeded.
 */
package unnamed;

public final class SgtmBundleTask implements Runnable {
    public final byte kind;
    public final String appId;
    public final Settings2 owner;

    public SgtmBundleTask(Settings2 settings2, String appId, byte kind) {
        this.kind = kind;

        this.owner = settings2;

        this.appId = appId;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        Settings2 settings2 = this.owner;

        String appId = this.appId;
        switch (kind) {
            case 0:
                AppConfigStore configStore = settings2.configStore;
                configStore.checkReady();
                if (configStore.lookup(appId).mode == ItemHolder.SGTM_CLIENT) {
                    settings2.logger().verbose.log(appId, "[sgtm] bundling and queuing sgtm events on retrieving. appId");
                    int limit = settings2.config().getInt(appId, Limits.sgtmBundleLimit);
                    int i = 0;
                    // bundleNext runs at most limit times and stops at the first false: with a
                    // limit of 3 it runs three times unless a call returns false sooner, and a
                    // limit of zero or less skips bundling.
                    while (i < limit && settings2.bundleNext(appId, 0L)) {
                        i++;
                    }
                    settings2.clock().getClass();
                    // The run time is recorded even when no bundle was made.
                    settings2.setLastSgtmRun(appId, System.currentTimeMillis());
                    return;
                }
                return;
            default:
                Metrics metrics = settings2.metrics;
                Settings2.checkInitialized(metrics);
                metrics.incrementCounter(appId, "event_dropped_count", "event_cardinality_exceeded", 1L, 0L);
                return;
        }
    }
}
