/*
 * Callback interface whose single method receives a MenuModel for each event.
 */
package unnamed;

public interface MenuModelListener {
    void onEvent(MenuModel menuModel);
}
