/*
 * Indexes observer methods by event and invokes them reflectively. The constructor inverts the
 * method-to-event map into per-event lists that invokeObservers walks. Each binding's kind picks
 * how many arguments the call passes.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ObserverRegistry {
    public final HashMap observerMethods;

    public final HashMap stateToMethods;

    public ObserverRegistry(HashMap observerMethods) {
        HashMap hashMap;
        this.observerMethods = observerMethods;
        this.stateToMethods = new HashMap<>();
        // Methods sharing an event collect in one list, created on the first method seen for that
        // event.
        for (Map.Entry entry : (Set<Map.Entry>) observerMethods.entrySet()) {
            Event observerEvent = (Event) entry.getValue();
            List arrayList = (List) this.stateToMethods.get(observerEvent);
            if (arrayList == null) {
                ArrayList arrayList2 = new ArrayList();
                hashMap = this.stateToMethods;
                arrayList = arrayList2;
                hashMap.put(observerEvent, arrayList2);
            }
            arrayList.add((OperationBinding) entry.getKey());
        }
    }

    public static void invokeObservers(List observerMethods, Dispatcher instance, Event event, Object obj) {
        if (observerMethods != null) {
            // Walks the list from last to first.
            for (int i = observerMethods.size() - 1; i >= 0; i--) {
                OperationBinding addressInfoModel = (OperationBinding) observerMethods.get(i);
                Method method = addressInfoModel.method;
                try {
                    // Kind 0 calls with no arguments, 1 passes the dispatcher, 2 the dispatcher
                    // and the event; any other kind is skipped.
                    switch (addressInfoModel.kind) {
                        case 0:
                            method.invoke(obj, null);
                            break;
                        case 1:
                            method.invoke(obj, instance);
                            break;
                        case 2:
                            method.invoke(obj, instance, event);
                            break;
                    }
                } catch (InvocationTargetException e) {
                    // Rethrows the observer's own exception as the cause, not the reflective
                    // wrapper.
                    throw new RuntimeException("Failed to call observer method", e.getCause());
                } catch (IllegalAccessException e2) {
                    throw new RuntimeException(e2);
                }
            }
        }
    }
}
