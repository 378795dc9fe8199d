/*
 * Chain link that passes a failure to its handler at most once, even when fail is called
 * repeatedly or from several threads. The static block finds the memory offset of the invoked
 * flag, and fail flips that flag from 0 to 1 with a compare-and-swap. Only the caller that wins
 * the swap runs the handler.
 */
package unnamed;

public final class FailOnceCompletion extends ChainLink {
	public final FailureHandler handler;
	private volatile int _invoked$volatile;
	public static final long invokedOffset;

	static {
		try {
			invokedOffset = UnsafeAccess.unsafe.objectFieldOffset(FailOnceCompletion.class.getDeclaredField("_invoked$volatile"));
		} catch (Throwable th) {
			// A failed field lookup is rethrown unchecked, so class initialisation fails instead
			// of leaving the final offset unassigned.
			throw sneakyThrow(th);
		}
	}

	public FailOnceCompletion(FailureHandler failureHandler) {
		this.handler = failureHandler;
	}

	@Override // unnamed.ChainLink
	public final boolean isCancellable() {
		return true;
	}

	@Override // unnamed.ChainLink
	public final void fail(Throwable th) {
		// Only the first failure reaches the handler
		if (UnsafeAccess.unsafe.compareAndSwapInt(this, invokedOffset, 0, 1)) {
			this.handler.handle(th);
		}
	}

	// Rethrows any throwable without declaring it as checked
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
		throw (T) th;
	}
}
