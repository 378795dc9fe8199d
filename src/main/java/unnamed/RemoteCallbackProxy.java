/*
 * Binder proxy for a remote callback: dispatch builds a request and sends it as a one-way
 * transaction, so it returns without waiting for a reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

public final class RemoteCallbackProxy extends BinderProxy implements RemoteCallback {
    public RemoteCallbackProxy(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }

    @Override
    public final void dispatch() throws RemoteException {
        transactOneway(obtainRequest());
    }
}
