/*
 * Client side of a binder interface. Each call packs its arguments into a request parcel, sends it
 * with a transaction code, and turns the strong binder in the reply into a Callback through
 * ServiceBinder.asInterface. The two methods differ only in the code they send.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CallbackProxy extends BinderProxy {
    public CallbackProxy(final IBinder binder, final String s, final byte b) {
        super(binder, s, b);
    }

    public final Callback fetchFirst(final ServiceBinder serviceBinder, final String s, final int i, final ServiceBinder serviceBinder2) throws RemoteException {
        final Parcel obtainRequest = this.obtainRequest();
        // The write order (binder, string, int, binder) must match the order in which the remote
        // side reads them.
        ParcelUtils.writeInterface(obtainRequest, serviceBinder);
        obtainRequest.writeString(s);
        obtainRequest.writeInt(i);
        ParcelUtils.writeInterface(obtainRequest, serviceBinder2);
        final Parcel transactForReply = this.transactForReply(obtainRequest, 2);
        final Callback callback = ServiceBinder.asInterface(transactForReply.readStrongBinder());
        // The reply is recycled only after the binder has been read out of it.
        transactForReply.recycle();
        return callback;
    }

    public final Callback fetchSecond(final ServiceBinder serviceBinder, final String s, final int i, final ServiceBinder serviceBinder2) throws RemoteException {
        final Parcel obtainRequest = this.obtainRequest();
        ParcelUtils.writeInterface(obtainRequest, serviceBinder);
        obtainRequest.writeString(s);
        obtainRequest.writeInt(i);
        ParcelUtils.writeInterface(obtainRequest, serviceBinder2);
        // Code 3 selects the second remote operation; the arguments are laid out exactly as in
        // fetchFirst.
        final Parcel transactForReply = this.transactForReply(obtainRequest, 3);
        final Callback callback = ServiceBinder.asInterface(transactForReply.readStrongBinder());
        transactForReply.recycle();
        return callback;
    }
}
