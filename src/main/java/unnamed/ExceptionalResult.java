/*
 * Holds a finished failure and a handled flag kept as a volatile int. The flag's field offset is
 * computed once, so the flag can be read or changed through UnsafeAccess.UNSAFE.
 */
package unnamed;

public class ExceptionalResult
{
	public final Throwable exception;

	/**
	 * Generic cast trick that throws any Throwable, checked or not, without declaring it. The
	 * RuntimeException return type lets callers write throw rethrow(t).
	 */
	private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T
	{
		throw (T)t;
	}

	private volatile int _handled$volatile;
	public static final long handledOffset;

	@Override
	public final String toString()
	{
		return this.getClass().getSimpleName() + '[' + this.exception + ']';
	}

	public ExceptionalResult(final Throwable exception, final boolean handled)
	{
		this.exception = exception;
		this._handled$volatile = (handled ? 1 : 0);
	}

	static
	{
		try
		{
			// The lookup uses the field's exact name, so renaming _handled$volatile makes class
			// initialisation fail.
			handledOffset = UnsafeAccess.UNSAFE.objectFieldOffset(ExceptionalResult.class.getDeclaredField("_handled$volatile"));
		}
		catch(Throwable t)
		{
			throw rethrow(t);
		}
	}
}
