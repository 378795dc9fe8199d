/*
 * Routes a back gesture to the stored target by kind: 0 calls BackHandler.handleBack, 1 calls
 * Computable.compute, any other value calls Runnable.run; the target must match its kind.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackCallbackDispatcher implements OnBackInvokedCallback {
   public final byte indexOnly;
   public final Object value;

   public BackCallbackDispatcher(Object target, byte kind) {
      this.indexOnly = kind;
      this.value = target;
   }

   public final void onBackInvoked() {
      switch (indexOnly) {
         case 0 -> ((BackHandler)this.value).handleBack();
         case 1 -> ((Computable)this.value).compute();
         default -> ((Runnable)this.value).run();
      }
   }
}
