/*
 * Provides one shared LazySingleton, created on first request by RegistryFactory.createEmpty, and
 * a separate EMPTY instance built when the class loads.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class LazySingleton {

    public static final LazySingleton EMPTY;

    public static volatile LazySingleton instance;


    static {
        LazySingleton empty = new LazySingleton();
        Map map = Collections.EMPTY_MAP;
        EMPTY = empty;
    }


    public static LazySingleton getInstance() {
        LazySingleton lazySingleton = instance;
        // The fast path reads the volatile field once without locking. The class lock and the
        // second check below keep racing first calls from each storing a new instance.
        if (lazySingleton != null) {
            return lazySingleton;
        }
        synchronized (LazySingleton.class) {
            LazySingleton lazySingleton2 = instance;
            if (lazySingleton2 != null) {
                return lazySingleton2;
            }
            int i = RuntimeFlags.mode;
            instance = RegistryFactory.createEmpty();
            return instance;
        }
    }
}
