/*
 * Thread factory configured by mode. Mode 0 sets priority 4, one below Thread.NORM_PRIORITY. Mode
 * 1 makes daemon threads named http-watchdog. Every other mode makes daemon threads. Daemon
 * threads do not keep the JVM running on their own.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final byte mode;
    
    public NamedThreadFactory(byte mode) {
        this.mode = mode;
    }
    
    @Override
    public Thread newThread(Runnable r) {
        switch (mode) {
            case 0: {
                Thread thread = new Thread(r, "");
                thread.setPriority(4);
                return thread;
            }
            case 1: {
                Thread thread = new Thread(r, "http-watchdog");
                thread.setDaemon(true);
                return thread;
            }
            default: {
                Thread thread = new Thread(r, "");
                thread.setDaemon(true);
                return thread;
            }
        }
    }
}
