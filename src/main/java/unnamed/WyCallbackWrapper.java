/*
 * Final subclass that only forwards its BaseMessage to BaseHelper's constructor.
 */
package unnamed;

public final class WyCallbackWrapper extends BaseHelper
{
	public WyCallbackWrapper(final BaseMessage message)
	{
		super(message);
	}
}
