package unnamed;

import java.util.concurrent.Semaphore;

/**
 * The context a piece of work runs in, with no elements of its own: folding it gives back the
 * initial value, so it carries no thread state to set up or restore. It is also the lock that
 * work can hold (SharedCounter's mutex): one holder at a time.
 */
public class ExecutionContext {
    private final Semaphore permit = new Semaphore(1);

    /** Folds the context's elements into initial; with none, initial comes back unchanged. */
    public Object fold(Object initial, Object operation) {
        return initial;
    }

    /** The element stored under key; this context has none. */
    public Object get(Object key) {
        return null;
    }

    /** Waits until the lock is free, then holds it. */
    public void lock() throws InterruptedException {
        this.permit.acquire();
    }

    /** Holds the lock if it is free; true when it was taken. */
    public boolean tryLock() {
        return this.permit.tryAcquire();
    }

    public void unlock(Object owner) {
        this.permit.release();
    }
}
