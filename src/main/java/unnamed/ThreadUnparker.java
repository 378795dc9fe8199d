/*
 * Completion callback that wakes a given thread with LockSupport.unpark, skipping the call when
 * completion already runs on that thread.
 */
package unnamed;

import java.util.concurrent.locks.LockSupport;

public final class ThreadUnparker extends ContinuationBase
{
	public final ContinuationHandle continuation;
	public final Thread thread;

	@Override
	public final void onComplete(final Object o)
	{
		// If the completing thread is the target, it is running and not parked, so there is
		// nothing to wake.
		final boolean objectsEqual = MenuBuilder.objectsEqual(Thread.currentThread(), this.thread);
		if(!objectsEqual)
		{
			LockSupport.unpark(this.thread);
		}
	}

	public ThreadUnparker(final ExecutionContext context, final Thread thread, final ContinuationHandle continuation)
	{
		super(context, true);
		this.thread = thread;
		this.continuation = continuation;
	}
}
