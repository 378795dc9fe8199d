package unnamed;

import android.view.View;

/**
 * Bounds of a layout's children along one axis, for finding which children are visible.
 */
public interface LayoutAccessor {
    View childAt(int index);

    int parentStart();

    int parentEnd();

    int childStart(View view);

    int childEnd(View view);
}
