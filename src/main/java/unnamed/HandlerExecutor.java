/*
 * Runs each command by posting it to a Handler. Which constructor was used decides the mode: 2
 * uses a MainThreadHandler on the main looper, 1 uses the Handler it was given, and 0 uses a
 * MainThreadHandler built on the given looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor
{
    /**
     * Picks the execute branch; every value other than 0 or 1 falls to the final MainThreadHandler
     * post.
     */
    public final byte mode;

    public final Handler handler;

    public HandlerExecutor()
    {
        this.mode = 2;

        MainThreadHandler main = new MainThreadHandler(Looper.getMainLooper());
        Looper.getMainLooper();

        this.handler = main;
    }

    public HandlerExecutor(final Handler handler)
    {
        this.mode = 1;

        this.handler = handler;
    }

    public HandlerExecutor(final Looper looper)
    {
        this.mode = 0;

        MainThreadHandler main = new MainThreadHandler(looper, (byte) 3);

        this.handler = main;
    }

    @Override
    public final void execute(Runnable command)
    {
        switch (this.mode)
        {
            case 0:
                MainThreadHandler zero = (MainThreadHandler) this.handler;

                zero.post(command);

                return;
            case 1:
                Handler one = this.handler;
                Runnable task = command;

                // Calling getClass on a null command throws NullPointerException before anything
                // is posted.
                task.getClass();

                // A false result from post means the Handler did not accept the task, which is
                // reported as RejectedExecutionException.
                if (!one.post(task))
                {
                    throw new RejectedExecutionException(one + " is shutting down");
                }

                return;
        }

        MainThreadHandler two = (MainThreadHandler) this.handler;

        // The post result is not checked in modes 0 and 2.
        two.post(command);
    }
}
