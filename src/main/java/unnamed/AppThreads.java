package unnamed;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's two threads of work: the main-thread handler that results, refresh timers and
 * follow-ups are posted to, and the background executor that requests run on.
 */
public final class AppThreads {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final ExecutorService executor = Executors.newCachedThreadPool(new NamedThreadFactory((byte) 2));

    private AppThreads() {
    }

    /** Runs the task on the main thread, after what is already queued there. */
    public static void schedule(Runnable task) {
        mainHandler.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }

    public static void scheduleDelayed(Runnable task, long delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }

    /** Drops the task's pending posts; a null task is ignored. */
    public static void cancel(Runnable task) {
        if (task != null) {
            mainHandler.removeCallbacks(task);
        }
    }
}
