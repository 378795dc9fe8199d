/*
 * Keeps a ListPopupWindow in step with its adapter's data: a data change shows an open popup
 * again, and invalidation dismisses it.
 */
package unnamed;

import android.database.DataSetObserver;
import android.widget.ListPopupWindow;

public final class DialogAdapterObserver extends DataSetObserver {
    public final ListPopupWindow dialog;

    public DialogAdapterObserver(ListPopupWindow dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged() {
        ListPopupWindow dialog = this.dialog;
        // Only a popup already on screen is refreshed; a hidden one stays hidden.
        if (dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public final void onInvalidated() {
        this.dialog.dismiss();
    }
}
