/*
 * Links a submenu to the menu and entry it opens from; its root lookup climbs through the parent
 * chain.
 */
package unnamed;

/**
 * A submenu: opened from item of parentMenu.
 */
public final class SubMenuModel extends MenuModel {
    public final MenuModel parentMenu;
    public final MenuEntry item;

    public SubMenuModel(MenuModel parentMenu, MenuEntry item) {
        this.parentMenu = parentMenu;
        this.item = item;
    }

    @Override
    public MenuModel getRootMenu() {
        return parentMenu.getRootMenu();
    }
}
