package unnamed;

import android.database.DataSetObserver;

public final class DialogAdapterObserver extends DataSetObserver {
    public final ListPopup dialog;

    public DialogAdapterObserver(ListPopup dialog) {
        this.dialog = dialog;
    }

    /**
     * Re-shows only a popup that is already showing; a hidden one stays hidden.
     */
    @Override
    public final void onChanged() {
        ListPopup dialog = this.dialog;
        if (dialog.popup.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Invalidation always dismisses, whether or not the popup is showing.
     */
    @Override
    public final void onInvalidated() {
        this.dialog.dismiss();
    }
}
