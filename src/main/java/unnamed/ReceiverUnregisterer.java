/*
 * One-shot receiver: on its first broadcast it initializes every AppInstance under the shared
 * lock, then unregisters itself through the context given to its constructor.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class ReceiverUnregisterer extends BroadcastReceiver {
   public static final AtomicReference current = new AtomicReference();
   public final Context context;

   public ReceiverUnregisterer(Context context) {
      this.context = context;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      // The whole pass over AppInstance.instances runs inside AppInstance.lock.
      synchronized(AppInstance.lock) {
         Iterator iterator = ((Iterable<AppInstance>)(IndexedArrayMap)AppInstance.instances.values()).iterator();

         while(iterator.hasNext()) {
            AppInstance app = (AppInstance)iterator.next();
            app.initializeComponents();
         }
      }

      this.context.unregisterReceiver(this);
   }
}
