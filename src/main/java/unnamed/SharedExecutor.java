package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * The one executor that runs its tasks on the main thread, posted to the main looper.
 */
public enum SharedExecutor implements Executor {
    INSTANCE;

    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
