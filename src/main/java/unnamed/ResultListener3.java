package unnamed;

/**
 * Callback that receives one MenuModel per event.
 */
public interface ResultListener3 {
    void onEvent(MenuModel menuModel);
}
