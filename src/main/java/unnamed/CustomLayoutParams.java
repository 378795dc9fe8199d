/*
 * Layout parameters that extend ChildLayoutParams with one mutable LayoutRule field, which every
 * constructor leaves null. The constructors cover building params from an explicit size, from XML
 * attributes, or by copying other params.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class CustomLayoutParams extends ChildLayoutParams
{
    public LayoutRule rule;
    
    public CustomLayoutParams(final int width, final int height) {
        super(width, height);
    }
    
    public CustomLayoutParams(final Context context, final AttributeSet set) {
        super(context, set);
    }
    
    public CustomLayoutParams(final ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
    
    public CustomLayoutParams(final ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }
}
