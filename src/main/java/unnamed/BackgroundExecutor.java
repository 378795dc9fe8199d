/*
 * Provides one lazily created, process-wide instance built on CommonUtils with argument 0.
 */
package unnamed;

import java.util.concurrent.Executors;

public final class BackgroundExecutor extends CommonUtils {
    public static volatile BackgroundExecutor instance;

    public BackgroundExecutor() {
        super(0);
    }

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock, and the second
     * null check under the class lock stops two first callers from each creating an instance.
     */
    public static BackgroundExecutor getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (BackgroundExecutor.class) {
            if (instance == null) {
                BackgroundExecutor BackgroundExecutor = new BackgroundExecutor();
                Executors.newFixedThreadPool(4, new WorkerThreadFactory());
                instance = BackgroundExecutor;
            }
        }
        return instance;
    }
}
