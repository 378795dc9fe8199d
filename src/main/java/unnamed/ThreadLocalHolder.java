/*
 * Gives each thread one lazily created EventLoopBase. The first current() call on a thread wraps
 * that thread in a ThreadWrapper and stores it in the ThreadLocal, and later calls on that thread
 * return the stored instance.
 */
package unnamed;

public abstract class ThreadLocalHolder {
    public static final ThreadLocal<EventLoopBase> perThread = new ThreadLocal<>();

    public static EventLoopBase current() {
        ThreadLocal<EventLoopBase> local = perThread;
        EventLoopBase staticContainer = local.get();
        if (staticContainer != null) return staticContainer;

        ThreadWrapper container = new ThreadWrapper(Thread.currentThread());
        local.set(container);

        return container;
    }
}
