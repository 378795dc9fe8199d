package unnamed;

/**
 * Shows rootMenu and passes menu events on to callback.
 */
public final class MenuPanel {
    public final MenuModel rootMenu;
    public MenuCallback callback;

    public MenuPanel(MenuModel rootMenu) {
        this.rootMenu = rootMenu;
    }
}
