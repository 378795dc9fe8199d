/*
 * Hands out reusable PooledEntry objects from a shared pool of capacity 20 and creates a new one
 * when the pool is empty.
 */
package unnamed;

public final class PooledEntry
{
    public static final ObjectPool POOL = new ObjectPool(20);

    public PostCallback preInfo;
    public PostCallback postInfo;
    public int flags;

    /**
     * Reused entries keep their previous field values, because obtain does not clear them.
     */
    public static PooledEntry obtain()
    {
        PooledEntry entry = (PooledEntry) POOL.acquire();

        if (entry == null)
        {
            entry = new PooledEntry();
        }

        return entry;
    }
}
