/*
 * Shared cached thread pool, created at class load with threads from NamedThreadFactory variant 2.
 * Idle threads are reused and new ones are started on demand.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ThreadPools
{
	public static final ExecutorService executor;

	static
	{
		executor = Executors.newCachedThreadPool(new NamedThreadFactory((byte)2));
	}
}
