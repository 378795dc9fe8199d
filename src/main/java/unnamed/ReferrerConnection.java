/*
 * Bridges the service binding to ReferrerClient. On connect it stores the binder, sets state 2
 * (which getInstallReferrer requires), then reports OK. On disconnect it clears both and tells the
 * listener.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Connection to the install referrer service: records the binder on the client and tells the
 * listener whether the service is usable.
 */
public final class ReferrerConnection implements ServiceConnection {
    public final ReferrerClient client;
    public final ReferrerStateListener listener;

    public ReferrerConnection(ReferrerClient client, ReferrerStateListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        ClientLog.verbose("Install Referrer service connected.");
        // A null binder counts as a failed setup: the state goes back to 0 and the listener hears
        // SERVICE_UNAVAILABLE.
        if (binder == null) {
            client.state = 0;
            listener.onSetupFinished(ReferrerStateListener.SERVICE_UNAVAILABLE);
            return;
        }
        // The binder and state are set before the listener runs, because its OK path calls
        // getInstallReferrer at once.
        client.service = binder;
        client.state = 2;
        listener.onSetupFinished(ReferrerStateListener.OK);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        ClientLog.verbose("Install Referrer service disconnected.");
        client.service = null;
        client.state = 0;
        listener.onServiceDisconnected();
    }
}
