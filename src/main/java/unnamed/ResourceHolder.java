/*
 * Abstract AutoCloseable that keeps a CloseableRegistry and an owning SharedThreadPool. close only
 * calls release, which does nothing here. closeAll closes the registry's resources once and then
 * calls onClosed on every call.
 */
package unnamed;

import java.util.Iterator;

public abstract class ResourceHolder implements AutoCloseable {

    public final CloseableRegistry closeables = new CloseableRegistry();
    public Object payload;
    public final SharedThreadPool owner;
    public final Lock state;

    public ResourceHolder(final SharedThreadPool owner, final long n) {
        this.owner = owner;
        this.state = new Lock((byte)10);
    }

    @Override
    public final void close() {
        this.release();
    }

    public void release() {
    }

    public void onClosed() {}

    public final void closeAll() {
        CloseableRegistry registry = this.closeables;
        // The closed flag is set before the lock is taken, so a second call skips the closing but
        // still reaches onClosed.
        if (!registry.closed) {
            registry.closed = true;
            synchronized (registry.lock) {
                Iterator keyedIterator = registry.keyedCloseables.values().iterator();
                while (keyedIterator.hasNext()) {
                    CloseableRegistry.closeResource((AutoCloseable) keyedIterator.next());
                }
                Iterator iterator = registry.looseCloseables.iterator();
                while (iterator.hasNext()) {
                    CloseableRegistry.closeResource((AutoCloseable) iterator.next());
                }
                // Only the loose list is cleared; the keyed map keeps its entries after they are
                // closed.
                registry.looseCloseables.clear();
            }
        }
        onClosed();
    }
}
