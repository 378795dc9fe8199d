/*
 * Final subclass that only passes its helper to DxCallbackBase's constructor and adds nothing of
 * its own.
 */
package unnamed;

public final class DxCallbackWrapper extends DxCallbackBase
{
	public DxCallbackWrapper(final DxBase helper)
	{
		super(helper);
	}
}
