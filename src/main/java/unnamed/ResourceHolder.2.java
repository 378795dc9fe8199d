package unnamed;

/**
 * close() calls release(), which does nothing unless a subclass overrides it.
 */
public abstract class ResourceHolder implements AutoCloseable
{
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
}
