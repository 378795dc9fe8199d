/*
 * Worker thread whose constructor fixes one of two modes. A runnable thread runs its task at
 * Android priority 10. A thread-group thread drops to priority 19 and idles.
 */
package unnamed;

public final class PriorityThread extends Thread {
    public final byte priorityMode;

    public PriorityThread(Runnable runnable, String threadName) {
        super(runnable, threadName);
        this.priorityMode = 0;
    }

    public PriorityThread(ThreadGroup group, String threadName) {
        super(group, threadName);
        this.priorityMode = 1;
    }

    @Override
    public final void run() {
        switch (this.priorityMode) {
            case 0:
                android.os.Process.setThreadPriority(10);
                super.run();
                return;
            default:
                android.os.Process.setThreadPriority(19);
                // wait() requires holding this thread's monitor; without the lock it throws
                // IllegalMonitorStateException.
                synchronized (this) {
                    // parks the thread until it is interrupted
                    try {
                        while (true) {
                            wait();
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
                return;
        }
    }
}
