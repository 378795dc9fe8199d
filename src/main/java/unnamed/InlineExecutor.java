package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs task listeners on the thread that completes the task.
 */
public final class InlineExecutor implements Executor {
    public static final InlineExecutor INSTANCE = new InlineExecutor();

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
