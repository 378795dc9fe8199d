/*
 * Reports whether the device has an active network that has capability 12, reading
 * ConnectivityManager through the stored context. If there is no ConnectivityManager, the check
 * reports online. A RuntimeException during the check is logged through ViewUtils.warn and also
 * reported as online.
 */
package unnamed;

import android.app.Service;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * 网络状态检查工具类.
 */
public final class NetworkChecker {
    public final Context context;

    /**
     * Keeps only the service's application context, checked for null by AllCapsDelegate, so the
     * Service itself is not held.
     */
    public NetworkChecker(Service service) {
        Context applicationContext = service.getApplicationContext();
        AllCapsDelegate.checkNotNull(applicationContext);
        this.context = applicationContext;
    }

    public boolean isOnline() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService("connectivity");
            if (connectivityManager != null) {
                Network network = connectivityManager.getActiveNetwork();
                // With no active network, or no capabilities for it, the device counts as offline.
                if (network == null) {
                    return false;
                }

                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                if (capabilities == null) {
                    return false;
                }

                if (!capabilities.hasCapability(12)) {
                    return false;
                }
            }

            return true;
        } catch (RuntimeException exception) {
            ViewUtils.warn("connectivity check failed; assuming online", exception);
            return true;
        }
    }

    /**
     * Unlike the Service constructor, stores the context exactly as passed, with no conversion or
     * null check.
     */
    public NetworkChecker(Context context) {
        this.context = context;
    }
}
