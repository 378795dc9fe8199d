package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

/**
 * Operations callers use to show, position and fill a popup list without depending on its concrete
 * class.
 */
public interface PopupWindowApi {
    void dismiss();

    Drawable getBackground();

    int getSelectedPosition();

    int getWidth();

    boolean isShowing();

    void setAdapter(ListAdapter listAdapter);

    void setAnchorOffset(int i, int i2);

    void setHorizontalOffset(int i);

    void setIcon(Drawable drawable);

    void setSelection(int i);

    void setTitle(CharSequence charSequence);

    void setVerticalOffset(int i);

    CharSequence getTitle();
}
