/*
 * Base list decoration whose draw hooks do nothing. getItemOffsets reads the child's
 * ChildLayoutParams view holder, then zeroes all four offsets.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemDecoration {

    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent) {
    }

    /** Sets no offsets by default. */
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent) {
        ((ChildLayoutParams) view.getLayoutParams()).viewHolder.getClass();
        outRect.set(0, 0, 0, 0);
    }

    public void onDrawOver(@NonNull Canvas c) {
    }
}
