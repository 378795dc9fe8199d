package unnamed;

/**
 * Told when a menu closes or a submenu is about to open.
 */
public interface MenuCallback {
    void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);

    /** True when the callback shows the submenu itself. */
    boolean onOpenSubMenu(MenuModel subMenu);
}
