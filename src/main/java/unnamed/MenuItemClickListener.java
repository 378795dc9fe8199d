/*
 * Builds one MenuItemImpl from the host's anchor context and title at construction time. On each
 * click, that same item is passed to the host's Window.Callback as a selection with feature id 0,
 * but only when a callback is present and the host allows it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.Window;

public final class MenuItemClickListener implements View.OnClickListener {
    public final ToolbarWrapper host;
    public final MenuItemImpl menuItem;

    public MenuItemClickListener(ToolbarWrapper host) {
        this.host = host;
        Context context = host.anchor.getContext();
        CharSequence title = host.title;
        MenuItemImpl item = new MenuItemImpl();
        item.flags = 4096;
        item.extraFlags = 4096;
        item.icon = null;
        item.iconTint = null;
        item.iconTintEnabled = false;
        item.iconTintModeSet = false;
        item.order = 16;
        item.context = context;
        item.title = title;
        // The title is captured once here, so later changes to host.title do not reach the item.
        this.menuItem = item;
    }

    @Override
    public final void onClick(View view) {
        Window.Callback callback = this.host.callback;
        if (callback != null) {
            if (this.host.callbackAllowed) {
                callback.onMenuItemSelected(0, this.menuItem);
            }
        }
    }
}
