package unnamed;

/** A fixed-size pool of reusable objects (not thread-safe). */
public final class ObjectPool {
    private final Object[] items;
    private int size;

    public ObjectPool(int maxSize) {
        this.items = new Object[maxSize];
    }

    /** A pooled object, or null when the pool is empty. */
    public Object acquire() {
        if (this.size == 0) {
            return null;
        }
        Object item = this.items[--this.size];
        this.items[this.size] = null;
        return item;
    }

    /** Keeps the object for reuse; false when the pool is full. */
    public boolean release(Object item) {
        for (int i = 0; i < this.size; i++) {
            if (this.items[i] == item) {
                throw new IllegalStateException("Already in the pool!");
            }
        }
        if (this.size < this.items.length) {
            this.items[this.size++] = item;
            return true;
        }
        return false;
    }
}
