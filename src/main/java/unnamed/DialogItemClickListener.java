/*
 * Bridges an AdapterView item click to the DialogInterface.OnClickListener stored in AlertParams,
 * passing the holder's dialog as the DialogInterface.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {

    public final AlertParams params;
    public final AlertDialogHolder alertDialog;

    public DialogItemClickListener(AlertParams params, AlertDialogHolder alertDialog) {
        this.params = params;
        this.alertDialog = alertDialog;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        AlertParams params = this.params;
        // The params' listener must be set before any click arrives.
        DialogInterface.OnClickListener onClickListener = params.onClickListener;
        AlertDialogHolder alertDialog = this.alertDialog;
        // The listener gets the clicked position before any dismissal. Dismiss happens only when
        // keepOpenOnClick is false.
        onClickListener.onClick(alertDialog.dialog, i);
        // The flag is read after the callback, so a listener that changes keepOpenOnClick affects
        // the current click.
        if (params.keepOpenOnClick) {
            return;
        }
        alertDialog.dialog.dismiss();
    }
}
