/*
 * A concrete BinderProxy that adds nothing to the base class.
 */
package unnamed;

import android.os.IBinder;

public final class DefaultBinderProxy extends BinderProxy {
   public DefaultBinderProxy(IBinder remote, String descriptor, byte kind) {
      super(remote, descriptor, kind);
   }
}
