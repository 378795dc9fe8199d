package unnamed;

import java.util.concurrent.Executor;

/** Kind 2: the direct executor, which runs each task at once on the calling thread. */
public final class SharedAction implements Executor {
    public final byte kind;

    public SharedAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
