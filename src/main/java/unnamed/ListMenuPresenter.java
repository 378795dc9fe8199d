/*
 * Shows a MenuBuilder's items as a list through MenuListAdapter and turns list clicks into
 * menu.performItem calls. Opening a submenu with visible items builds an alert dialog with a
 * second presenter. That presenter's callback is a MenuDialogHelper, which also serves as the
 * dialog's click and dismiss listener. Close and submenu events go to the callback field, which
 * onSubMenuSelected assigns directly on the nested presenter.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.view.menu.ExpandedMenuView;

public final class ListMenuPresenter implements MenuPresenter, AdapterView.OnItemClickListener {
    public LayoutInflater inflater;
    public Context context;
    public MenuBuilder menu;
    public MenuListAdapter adapter;
    public ExpandedMenuView menuView;
    public MenuCallback callback;

    public ListMenuPresenter(ContextWrapper context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final void initForMenu(Context context, MenuBuilder menuBuilder) {
        // A new context replaces the stored one only when a context is already stored, and an
        // inflater is made from it only if none exists.
        if (this.context != null) {
            this.context = context;
            if (this.inflater == null) {
                this.inflater = LayoutInflater.from(context);
            }
        }
        this.menu = menuBuilder;
        MenuListAdapter menuListAdapter = this.adapter;
        // Refreshing the adapter, when there is one, makes the list show the new menu.
        if (menuListAdapter != null) {
            menuListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // The clicked position is mapped to a menu item through the adapter and performed with
        // this presenter and flags 0.
        this.menu.performItem(this.adapter.getItem(i), this, 0);
    }

    @Override
    public final void setCallback(MenuCallback callback) {
        throw null;
    }

    @Override
    public final void updateMenuView() {
        MenuListAdapter menuListAdapter = this.adapter;
        if (menuListAdapter != null) {
            menuListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        // A submenu with no visible items opens no dialog and reports false.
        if (!subMenu.hasVisibleItems()) {
            return false;
        }
        MenuDialogHelper menuDialogHelper = new MenuDialogHelper();
        menuDialogHelper.subMenu = subMenu;
        Context context = subMenu.context;
        DialogBuilder builder = new DialogBuilder(context);
        // The cast assumes the builder's object is AlertParams.
        AlertParams alertParams = (AlertParams) builder.builderOrWrapper;

        ListMenuPresenter presenter = new ListMenuPresenter(alertParams.context);
        menuDialogHelper.presenter = presenter;
        presenter.callback = menuDialogHelper;
        subMenu.addMenuPresenter(presenter, context);

        MenuListAdapter menuListAdapter = menuDialogHelper.presenter.adapter;
        // An adapter already on the nested presenter is reused. Otherwise one is created and
        // stored there, so the dialog and the presenter share it.
        if (menuListAdapter == null) {
            menuListAdapter = new MenuListAdapter(menuDialogHelper.presenter);
            menuDialogHelper.presenter.adapter = menuListAdapter;
        }
        alertParams.adapter = menuListAdapter;
        alertParams.onClickListener = menuDialogHelper;

        View headerView = subMenu.headerView;
        // A header view replaces the title and icon, which are used only when it is null.
        if (headerView != null) {
            alertParams.customView = headerView;
        } else {
            alertParams.title = subMenu.title;
            alertParams.icon = subMenu.icon;
        }

        alertParams.onDismissListener = menuDialogHelper;

        AlertDialog alertDialog = builder.create();
        menuDialogHelper.dialog = alertDialog;
        // The helper is set as dismiss listener on both the params and the built dialog.
        alertDialog.setOnDismissListener(menuDialogHelper);

        Window window = menuDialogHelper.dialog.getWindow();
        // The attributes object is edited in place before show, so the changes take effect when
        // the window first appears.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.type = 1003;
        attributes.flags |= 131072;

        menuDialogHelper.dialog.show();

        MenuCallback callback = this.callback;
        // The callback hears about the submenu only after its dialog is showing.
        if (callback != null) {
            callback.onOpenSubMenu(subMenu);
        }
        return true;
    }

    @Override
    public final void onCloseMenu(MenuBuilder menuBuilder, boolean z) {
        MenuCallback menuCallback = this.callback;
        if (menuCallback != null) {
            menuCallback.onCloseMenu(menuBuilder, z);
        }
    }

    @Override
    public final boolean flagActionItems() {
        // Returns false because this presenter marks no action items and handles no action-view
        // expansion or collapse.
        return false;
    }

    @Override
    public final boolean collapseItemActionView(MenuItemImpl menuItemImpl) {
        return false;
    }

    @Override
    public final boolean expandItemActionView(MenuItemImpl menuItemImpl) {
        return false;
    }
}
