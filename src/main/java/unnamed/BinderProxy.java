/*
 * Sends Parcel transactions to a remote IBinder under one interface descriptor. A caller gets a
 * request from obtainRequest, which already carries the interface token, fills it, and passes it
 * to one of the transact methods. Each of these methods recycles the request, so the request must
 * not be used afterwards. The methods that return a reply hand it to the caller to recycle, except
 * when a RuntimeException is thrown, in which case the reply is recycled before the exception
 * leaves.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderProxy implements IInterface {
   public final byte kind;
   public final IBinder remote;
   public final String descriptor;

   public BinderProxy(IBinder remote, String descriptor, byte kind) {
      super();
      this.kind = kind;
      this.remote = remote;
      this.descriptor = descriptor;
   }

   /**
    * Makes a two-way call and rethrows any exception the remote side wrote into the reply. Both
    * parcels are recycled before the method returns or throws, and checked exceptions pass through
    * sneakyThrow without a throws clause.
    */
   public void transactAndCheck(Parcel data, int code) {
      try {
         Parcel reply = Parcel.obtain();

         try {
            this.remote.transact(code, data, reply, 0);
            reply.readException();
         } finally {
            data.recycle();
            reply.recycle();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Flag 1 makes the call one-way, so no reply parcel is passed and none is read.
    */
   public void transactOneway(Parcel data) throws RemoteException {
      try {
         this.remote.transact(2, data, (Parcel)null, 1);
      } finally {
         data.recycle();
      }

   }

   /**
    * A successful call returns the reply unrecycled, and the caller owns it from then on.
    */
   public Parcel transactForReply(Parcel data, int code) throws RemoteException {
      Parcel reply = Parcel.obtain();

      try {
         this.remote.transact(code, data, reply, 0);
         reply.readException();
      } catch (RuntimeException e) {
         reply.recycle();
         throw e;
      } finally {
         data.recycle();
      }

      return reply;
   }

   public Parcel transactForReplyUnchecked(Parcel data, int code) throws RemoteException {
      Parcel reply = Parcel.obtain();

      try {
         this.remote.transact(code, data, reply, 0);
         reply.readException();
      } catch (RuntimeException e) {
         reply.recycle();
         throw e;
      } finally {
         data.recycle();
      }

      return reply;
   }

   /**
    * Both branches write the descriptor as the interface token before returning the parcel.
    */
   public Parcel obtainRequest() {
      switch(this.kind) {
      default:
         Parcel defaultRequest = Parcel.obtain();
         defaultRequest.writeInterfaceToken(this.descriptor);
         return defaultRequest;
      case 1:
         Parcel request = Parcel.obtain();
         request.writeInterfaceToken(this.descriptor);
         return request;
      }
   }

   /**
    * Returns the wrapped binder for every kind.
    */
   @Override
   public final IBinder asBinder() {
      switch(this.kind) {
      case 0:
         return remote;
      case 1:
         return remote;
      default:
         return remote;
      }
   }

   /** Rethrows any throwable, checked ones such as RemoteException included, without declaring it. */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
