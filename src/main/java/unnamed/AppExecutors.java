package unnamed;

import java.util.concurrent.Executor;

/** The background executor App hands its start-up work to: the one requests run on. */
public final class AppExecutors {
    public static final Executor background = AppThreads.executor;

    private AppExecutors() {
    }
}
