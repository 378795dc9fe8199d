/*
 * Thin BinderProxy subclass that only forwards a binder, a descriptor and a type byte to its
 * superclass.
 */
package unnamed;

import android.os.IBinder;

public final class BinderSession extends BinderProxy {
    public BinderSession(IBinder binder, String descriptor, byte type) {
        super(binder, descriptor, type);
    }
}
