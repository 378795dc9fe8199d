package unnamed;

import android.app.Dialog;
import android.view.View;

/** A dialog's cancel button: kind 2 (the confirm dialog's Cancel) closes the dialog. */
public final class DialogDismissListener implements View.OnClickListener {
    public final byte kind;
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog, byte kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
