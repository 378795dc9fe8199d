package unnamed;

import android.view.View;
import android.view.Window;

/**
 * What a toolbar's navigation item needs from its toolbar: the view it belongs to, its title, and
 * the window callback that hears the selection once the options menu has been prepared.
 */
public final class ToolbarWrapper {
    public final View anchor;
    public CharSequence title;
    public Window.Callback callback;
    /** Set once the options menu is prepared; selections before that are dropped. */
    public boolean callbackAllowed;

    public ToolbarWrapper(View anchor, CharSequence title) {
        this.anchor = anchor;
        this.title = title;
    }
}
