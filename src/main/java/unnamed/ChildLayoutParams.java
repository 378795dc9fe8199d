/*
 * Layout parameters for each child view, built on margin parameters. They add a link to the
 * child's view holder, a decoration rectangle and two flags. Every constructor starts with an
 * empty rectangle, sized true and flagged false, whatever the source object held.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class ChildLayoutParams extends ViewGroup.MarginLayoutParams
{
	public CallbackKey viewHolder;
	/**
	 * Final and allocated once per params object, so code updates this rectangle in place rather
	 * than replacing it.
	 */
	public final Rect decorRect;
	public boolean sized;
	public boolean flagged;

	public ChildLayoutParams(final Context context, final AttributeSet set)
	{
		super(context, set);
		this.decorRect = new Rect();
		this.sized = true;
		this.flagged = false;
	}

	public ChildLayoutParams(final int n, final int n2)
	{
		super(n, n2);
		this.decorRect = new Rect();
		this.sized = true;
		this.flagged = false;
	}

	public ChildLayoutParams(final ViewGroup.MarginLayoutParams marginLayoutParams)
	{
		super(marginLayoutParams);
		this.decorRect = new Rect();
		this.sized = true;
		this.flagged = false;
	}

	public ChildLayoutParams(final ViewGroup.LayoutParams layoutParams)
	{
		super(layoutParams);
		this.decorRect = new Rect();
		this.sized = true;
		this.flagged = false;
	}

	public ChildLayoutParams(final ChildLayoutParams childLayoutParams)
	{
		// The cast selects the superclass constructor that takes plain LayoutParams, so the
		// source's margins are not carried over. Its rectangle, holder and flags are not copied
		// either.
		super((ViewGroup.LayoutParams)childLayoutParams);
		this.decorRect = new Rect();
		this.sized = true;
		this.flagged = false;
	}
}
