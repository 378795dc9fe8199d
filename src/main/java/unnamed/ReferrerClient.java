package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client of the store's install referrer service. state: 0 disconnected, 1 connecting, 2
 * connected, 3 closed. context is the application context, connection the bound
 * ReferrerConnection and service its binder.
 */
public final class ReferrerClient {
    public static final String SERVICE_PACKAGE = "com.android.vending";
    public static final String SERVICE_ACTION = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE";
    public static final String SERVICE_CLASS = "com.google.android.finsky.externalreferrer.GetInstallReferrerService";
    public static final String DESCRIPTOR = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";

    public int state;
    public Object context;
    public Object connection;
    public Object service;

    /**
     * Binds the service; the listener hears the outcome once, from here when the service cannot
     * be bound, else from the connection.
     */
    public void startConnection(ReferrerStateListener listener) {
        Context ctx = (Context) context;
        Intent intent = new Intent(SERVICE_ACTION);
        intent.setComponent(new ComponentName(SERVICE_PACKAGE, SERVICE_CLASS));
        if (ctx.getPackageManager().queryIntentServices(intent, 0).isEmpty()) {
            state = 0;
            listener.onSetupFinished(ReferrerStateListener.SERVICE_UNAVAILABLE);
            return;
        }
        ReferrerConnection referrerConnection = new ReferrerConnection(this, listener);
        state = 1;
        if (ctx.bindService(intent, referrerConnection, Context.BIND_AUTO_CREATE)) {
            connection = referrerConnection;
            ClientLog.verbose("Service was bonded successfully.");
        } else {
            state = 0;
            listener.onSetupFinished(ReferrerStateListener.SERVICE_UNAVAILABLE);
        }
    }

    /**
     * Asks the bound service for this package's referrer details: install_referrer,
     * referrer_click_timestamp_seconds, install_begin_timestamp_seconds and install_version.
     */
    public Bundle getInstallReferrer() throws RemoteException {
        IBinder binder = (IBinder) service;
        if (state != 2 || binder == null) {
            throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
        }
        Bundle request = new Bundle();
        request.putString("package_name", ((Context) context).getPackageName());
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(1);
            request.writeToParcel(data, 0);
            binder.transact(1, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
