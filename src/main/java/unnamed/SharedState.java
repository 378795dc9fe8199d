/*
 * Static holder for a lock object, a counter and a volatile cached SharedInstance; the static
 * block creates the lock and the counter.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public abstract class SharedState
{
	public static final AtomicInteger counter;
	public static final Object lock;
	/**
	 * Volatile, so a value set by one thread is seen by the others.
	 */
	public static volatile SharedInstance cachedInstance;

	static
	{
		lock = new Object();
		new AtomicReference();
		counter = new AtomicInteger();
	}
}
