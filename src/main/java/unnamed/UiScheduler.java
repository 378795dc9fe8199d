package unnamed;

/** Posts work to the main thread, after what is already queued there. */
public final class UiScheduler {
    private UiScheduler() {
    }

    public static void post(Runnable task) {
        AppThreads.mainHandler.post(task);
    }
}
