package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** The closeables a ResourceHolder closes when it is cleared: keyed ones and loose ones. */
public final class CloseableRegistry {
    public final Object lock = new Object();
    public final Map<String, AutoCloseable> keyedCloseables = new LinkedHashMap<>();
    public final Set<AutoCloseable> looseCloseables = new LinkedHashSet<>();
    public volatile boolean closed;

    /** Closes one resource; a failure to close is rethrown unchecked. */
    public static void closeResource(AutoCloseable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
