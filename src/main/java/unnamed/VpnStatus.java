/*
 * Asks the ConnectivityManager for the active network's capabilities. Traffic counts as going
 * through a VPN when that network has the VPN transport or lacks the not-VPN capability. With no
 * service, no active network or no capabilities, every flag stays false.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/** Whether traffic goes through a VPN, as the launch gate reports it. */
public final class VpnStatus {
    public boolean isConnected;
    public boolean hasVpnTransport;
    public boolean hasVpnCapabilities;

    public static VpnStatus collect(Context context) {
        VpnStatus status = new VpnStatus();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return status;
        }
        Network active = connectivity.getActiveNetwork();
        NetworkCapabilities capabilities = active == null ? null : connectivity.getNetworkCapabilities(active);
        if (capabilities != null) {
            status.hasVpnTransport = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
            status.hasVpnCapabilities = !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN);
        }
        // Either signal alone sets isConnected, so a network that only lacks NOT_VPN still counts
        // as a VPN.
        status.isConnected = status.hasVpnTransport || status.hasVpnCapabilities;
        return status;
    }
}
