/*
 * Binder proxy that is also typed as an AccountAccessor; all of its behaviour comes from
 * BinderProxy.
 */
package unnamed;

import android.os.IBinder;

public final class BinderSession2 extends BinderProxy implements AccountAccessor {
   public BinderSession2(IBinder binder, String descriptor, byte kind) {
      super(binder, descriptor, kind);
   }
}
