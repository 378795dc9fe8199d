/*
 * Runs one drawer-menu action, picked by kind, from the drawer's ScaffoldAction and a Context.
 * Every run closes the drawer first and then builds an AlertDialog. The notifications case also
 * starts a request through the drawer's fragment, and the share buttons hand work to runnables
 * that receive the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

import com.belnonix.R;

/**
 * A drawer item that opens a dialog, after closing the drawer: 0 Notifications (the notice text,
 * loaded again each time, with the last one shown meanwhile), 1 Share (send the app link on
 * WhatsApp or copy it), 2 Logout (asks first, then ends the session and returns to login).
 */
public final class ContextMenuAction implements Runnable {
    public final ScaffoldAction closeDrawer;
    public final Context context;
    /**
     * Only 0 and 1 have their own cases; every other value, not just 2, falls to the logout
     * dialog.
     */
    public final byte kind;

    public ContextMenuAction(ScaffoldAction closeDrawer, Context context, byte kind) {
        this.closeDrawer = closeDrawer;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        closeDrawer.run();
        switch (kind) {
            case 0: {
                TextView label = new TextView(context);
                int pad = Navigator.dpToPx(context, 24.0F);
                label.setPadding(pad, pad / 2, pad, 0);
                String cached = MenuBuilder.cachedUserKey;
                // The cached text, or a loading string, shows at once; the same label goes to
                // NotificationsCallback, which runRequest gets as both of its callbacks.
                label.setText(cached != null ? cached : context.getString(R.string.h6_loading));
                new AlertDialog.Builder(context)
                        .setTitle(R.string.menu_notifications)
                        .setView(label)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
                NotificationsCallback callback = new NotificationsCallback(context, label);
                closeDrawer.fragment.runRequest(new LoadingState((byte) 4), callback, callback);
                return;
            }
            case 1: {
                String text = context.getString(R.string.h6_share_text, context.getString(R.string.app_name),
                        "https://play.google.com/store/apps/details?id=com.example.app");
                AlertDialog dialog = new AlertDialog.Builder(context)
                        .setTitle(R.string.share_title)
                        .setPositiveButton(R.string.h6_share_whatsapp, null)
                        .setNeutralButton(R.string.h6_share_copy, null)
                        .create();
                // The buttons exist only once the dialog is shown, so their listeners are set
                // here; replacing a button's click listener stops a tap from closing the dialog by
                // itself, and each runnable gets the dialog.
                dialog.setOnShowListener(d -> {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                            v -> new SwitchRunnable(dialog, context, text, (byte) 4).run());
                    dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(
                            v -> new ShowDialogTask(dialog, context, (byte) 13).run());
                });
                dialog.show();
                return;
            }
            default:
                // Logout runs only from the positive button; cancel just closes the dialog.
                new AlertDialog.Builder(context)
                        .setTitle(R.string.menu_logout)
                        .setMessage(R.string.h6_logout_confirm)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(R.string.menu_logout, (d, which) -> new DelayedAction((byte) 29).run())
                        .show();
        }
    }
}
