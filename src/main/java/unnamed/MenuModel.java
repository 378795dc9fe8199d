package unnamed;

import java.util.ArrayList;

/**
 * A menu and the presenters showing it. Closing it tells each presenter once; a close while
 * closing is ignored.
 */
public class MenuModel {
    public final ArrayList<MenuCallback> presenters = new ArrayList<MenuCallback>();
    public boolean closing;

    /** The top menu of a chain of submenus; a plain menu is its own root. */
    public MenuModel getRootMenu() {
        return this;
    }

    public final void close(boolean allMenusAreClosing) {
        if (closing) {
            return;
        }
        closing = true;
        for (MenuCallback presenter : new ArrayList<MenuCallback>(presenters)) {
            presenter.onCloseMenu(this, allMenusAreClosing);
        }
        closing = false;
    }
}
