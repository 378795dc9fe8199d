package unnamed;

import sun.misc.Unsafe;

/**
 * A state slot. state is swapped lock-free (compareAndSet, or through STATE_OFFSET); current and
 * pending hold the signed-in state and the one about to replace it.
 */
public final class StateHolder {
    public static final long STATE_OFFSET;

    public volatile Object state;
    public Object current;
    public Object pending;

    public StateHolder(Object initial) {
        this.state = initial;
    }

    public boolean compareAndSet(Object expected, Object update) {
        return UnsafeAccess.UNSAFE.compareAndSwapObject(this, STATE_OFFSET, expected, update);
    }

    static {
        Unsafe unsafe = UnsafeAccess.UNSAFE;
        try {
            STATE_OFFSET = unsafe.objectFieldOffset(StateHolder.class.getDeclaredField("state"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
