/*
 * Client-side Binder proxy that asks a remote service broker for a service. It sends a callbacks
 * binder and a GetServiceRequest in one transaction.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class GmsServiceBrokerProxy implements IInterface {
   public final IBinder remote;

   public GmsServiceBrokerProxy(IBinder remote) {
      this.remote = remote;
   }

   @Override
   public final IBinder asBinder() {
      return this.remote;
   }

   public final void getService(GmsCallbacks callbacks, GetServiceRequest request) {
      try {
         // Both parcels are recycled in the finally block, so they return to the pool even when
         // transact or readException throws.
         Parcel data = Parcel.obtain();
         Parcel reply = Parcel.obtain();

         try {
            // The interface token, the callbacks binder, the 1 written ahead of the request and
            // transaction code 46 must match what the remote side reads, in this order.
            data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
            data.writeStrongBinder(callbacks);
            data.writeInt(1);
            ParcelableCreator.writeToParcel(request, data, 0);
            this.remote.transact(46, data, reply, 0);
            // Rethrows any exception that the remote side wrote into the reply.
            reply.readException();
         } finally {
            reply.recycle();
            data.recycle();
         }
      } catch (Throwable thrown) {
         // Any failure, RemoteException included, leaves the method unchecked, since getService
         // declares no throws.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable, checked ones included, without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
