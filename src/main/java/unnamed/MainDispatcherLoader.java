/*
 * Builds the main-thread coroutine dispatcher once, in the static initializer. It lists the
 * available DispatcherFactory instances, of which there is one here, and takes the first. It then
 * wraps a handler for the main Looper in a HandlerDispatcher. With no factory or no main looper it
 * calls throwIllegalState with an explanatory message instead of creating a dispatcher.
 */
package unnamed;

import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class MainDispatcherLoader {
    public static final HandlerDispatcher mainDispatcher;

    static {
        int i = CoroutineConfig.value;
        Iterator it;
        Object next = null;
        String property = null;
        // Reading system properties can be forbidden; the SecurityException is swallowed and the
        // property treated as absent.
        try {
            property = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException unused) {
        }
        if (property != null) {
            Boolean.parseBoolean(property);
        }
        try {
            it = Arrays.asList(new DispatcherFactory[]{new DispatcherFactory()}).iterator();
        } catch (Throwable th) {
            // Any failure while building the factory list becomes a ServiceConfigurationError that
            // keeps the original cause.
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        it.getClass();
        IteratorSequence sequence = new IteratorSequence(it, (byte) 1);
        // The factories are copied into a list before one is chosen.
        Iterator factories = Sequences.toList(new OnceSequence(sequence)).iterator();
        if (factories.hasNext()) {
            next = factories.next();
            // With more than one factory the rest are only stepped through; the first one is still
            // the one used.
            if (factories.hasNext()) {
                DispatcherFactory factory = (DispatcherFactory) next;
                factory.getClass();
                do {
                    ((DispatcherFactory) factories.next()).getClass();
                } while (factories.hasNext());
            }
        }
        HandlerDispatcher dispatcher = null;
        DispatcherFactory mainFactory = (DispatcherFactory) next;
        if (mainFactory != null) {
            Looper h = Looper.getMainLooper();
            if (h != null) {
                dispatcher = new HandlerDispatcher(HandlerFactory.create(h), false);
            } else {
                CallbackDispatcher.throwIllegalState("The main looper is not available");
            }
        } else {
            CallbackDispatcher.throwIllegalState("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
        mainDispatcher = dispatcher;
    }
}
