/*
 * Holds one shared PoolPolicy built from SharedThreadPool.INSTANCE and a PolicyHook.
 */
package unnamed;

public abstract class Defaults2 {
    public static final PoolPolicy policy = new PoolPolicy(SharedThreadPool.INSTANCE, new PolicyHook((byte) 1));
}
