/*
 * Attaches to a throwable the path of trace spans active when it is recorded, using weak maps so
 * an entry goes away once its throwable is garbage-collected. recordThrowable first marks whether
 * the throwable or any of its causes was already seen. Only when none was does it look further: it
 * copies a cause's recorded trace if there is one, or otherwise snapshots the current TraceManager
 * span path, root first. Each map is guarded by synchronizing on that map itself.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.WeakHashMap;

public abstract class ThrowableRecorder {
    /**
     * Maps a throwable to a CacheKey of span names, span extras and the current span's id.
     */
    public static final WeakHashMap traceInfoByThrowable = new WeakHashMap();
    /**
     * Maps every recorded throwable to whether it, or one of its causes, had been recorded before.
     */
    public static final WeakHashMap hasTraceByThrowable = new WeakHashMap();

    public static void recordThrowable(Throwable th) {
        Object traceFromThrowable;
        Throwable th2 = null;
        WeakHashMap weakHashMap = hasTraceByThrowable;
        synchronized (weakHashMap) {
            Throwable th3 = th;
            while (true) {
                if (th3 != null) {
                    // The walk checks th itself and then each cause, so a throwable recorded twice
                    // finds itself and is marked true.
                    if (weakHashMap.containsKey(th3)) {
                        th2 = th3;
                        break;
                    }
                    th3 = th3.getCause();
                } else {
                    break;
                }
            }
            // The entry is stored even for a new chain, so a later wrapper of th finds it and
            // skips the trace work.
            weakHashMap.put(th, Boolean.valueOf(th2 != null));
        }
        // When the chain was seen before, nothing more is recorded and the earlier trace stands.
        if (th2 == null) {
            WeakHashMap weakHashMap2 = traceInfoByThrowable;
            lookup:
            {
                synchronized (weakHashMap2) {
                    Throwable th4 = th;
                    while (true) {
                        if (th4 != null) {
                            // Looks for the nearest throwable in the chain, th included, that
                            // already has trace info.
                            if (weakHashMap2.containsKey(th4)) {
                                break;
                            }
                            th4 = th4.getCause();
                        } else {
                            th4 = null;
                            break;
                        }
                    }
                    if (th4 == null) {
                        traceFromThrowable = null;
                        break lookup;
                    }
                    // the throwable inherits the trace recorded for its cause
                    weakHashMap2.put(th, (CacheKey) weakHashMap2.get(th4));
                }
                // A non-null marker only signals that a cause's trace was copied, which ends the
                // method.
                traceFromThrowable = new TraceMarker((byte) 12);
            }
            if (traceFromThrowable != null) {
                return;
            }
            TraceNode traceNode = TraceManager.getInstance().current;
            // With no current span, nothing is stored for th.
            if (traceNode != null) {
                ArrayList arrayList = new ArrayList();
                // Collects spans from the current one up through its parents; index 0 is the
                // current span, whose id is kept.
                while (traceNode != null) {
                    arrayList.add(traceNode);
                    traceNode = traceNode.parent;
                }
                UUID fromSpan = ((TraceNode) arrayList.get(0)).id;
                ((TraceNode) arrayList.get(0)).getClass();
                int size = arrayList.size();
                Checks.checkNonNegative(size, "expectedSize");
                Checks.checkNonNegative(size, "initialCapacity");
                Object[] extrasArray = new Object[size];
                int size2 = arrayList.size();
                Checks.checkNonNegative(size2, "expectedSize");
                Checks.checkNonNegative(size2, "initialCapacity");
                Object[] namesArray = new Object[size2];
                int extrasCount = 0;
                int namesCount = 0;
                // The list is reversed so names and extras are stored root first: current C with
                // parent B and grandparent A gives names [A, B, C].
                for (TraceNode traceNode2 : (List<TraceNode>) AppUtils.reverse(arrayList)) {
                    String name = traceNode2.name;
                    int namesNeeded = namesCount + 1;
                    if (namesArray.length < namesNeeded) {
                        namesArray = Arrays.copyOf(namesArray, CapacityMath.expandedCapacity(namesArray.length, namesNeeded));
                    }
                    namesArray[namesCount] = name;
                    namesCount++;
                    SpanExtras extras = traceNode2.getExtras();
                    extras.getClass();
                    int extrasNeeded = extrasCount + 1;
                    if (extrasArray.length < extrasNeeded) {
                        extrasArray = Arrays.copyOf(extrasArray, CapacityMath.expandedCapacity(extrasArray.length, extrasNeeded));
                    }
                    extrasArray[extrasCount] = extras;
                    extrasCount++;
                }
                synchronized (weakHashMap2) {
                    // The read-only lists cover only the first namesCount and extrasCount slots of
                    // their arrays.
                    ArrayBackedList spanNames = ReadOnlyList.ofArray(namesCount, namesArray);
                    if (spanNames == null) {
                        throw new NullPointerException("Null spansNames");
                    }
                    ArrayBackedList spanExtras = ReadOnlyList.ofArray(extrasCount, extrasArray);
                    if (spanExtras == null) {
                        throw new NullPointerException("Null extras");
                    }
                    // The record is stored under th itself, not under a cause.
                    weakHashMap2.put(th, new CacheKey(spanNames, spanExtras, fromSpan));
                }
            }
        }
    }
}
