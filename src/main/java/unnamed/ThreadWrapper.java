/*
 * EventLoopBase whose getThread reports the Thread passed to the constructor.
 */
package unnamed;

public final class ThreadWrapper extends EventLoopBase {
    public final Thread thread;

    public ThreadWrapper(Thread thread) {
        this.thread = thread;
    }

    @Override
    public final Thread getThread() {
        return thread;
    }
}
