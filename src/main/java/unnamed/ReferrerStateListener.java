package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * Finishes one referrer fetch of a ConfigSnapshot (variant 1): stores what the service answers
 * and then disconnects, which releases the waiting latch.
 */
public final class ReferrerStateListener {
    public static final int OK = 0;
    public static final int SERVICE_UNAVAILABLE = 1;
    public static final int FEATURE_NOT_SUPPORTED = 2;

    public final ConfigSnapshot owner;
    public final ReferrerClient client;
    public final java.util.concurrent.CountDownLatch latch;

    public ReferrerStateListener(ConfigSnapshot owner, ReferrerClient client, java.util.concurrent.CountDownLatch latch) {
        this.owner = owner;
        this.client = client;
        this.latch = latch;
    }

    /**
     * OK stores the referrer as state 1. A store without the feature is stored as state 2, so it
     * is not asked again; an unavailable service stores nothing, so the next start tries again.
     */
    public void onSetupFinished(int code) {
        Context context = (Context) owner.target;
        try {
            if (code == OK) {
                Bundle details = client.getInstallReferrer();
                if (details != null) {
                    ConfigSnapshot.storeReferrer(context, 1, details.getString("install_referrer", ""),
                            details.getLong("referrer_click_timestamp_seconds"),
                            details.getLong("install_begin_timestamp_seconds"),
                            details.getString("install_version"));
                }
            } else if (code == FEATURE_NOT_SUPPORTED) {
                ConfigSnapshot.storeReferrer(context, 2, null, 0L, 0L, null);
            }
        } catch (Throwable e) {
            AppLog.warnFailure("install referrer read failed", e);
        } finally {
            ConfigSnapshot.disconnect(client, latch);
        }
    }

    public void onServiceDisconnected() {
        ConfigSnapshot.disconnect(client, latch);
    }
}
