package unnamed;

import android.content.DialogInterface;

/**
 * A dialog button. Kind 20 (the OK of a message, Cancel) only closes the dialog; kind 1 runs an
 * action, such as the confirm of a review.
 */
public final class DismissAction implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Runnable action;

    public DismissAction(byte kind) {
        this.kind = kind;
        this.action = null;
    }

    public DismissAction(Runnable action) {
        this.kind = 1;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.kind == 1) {
            this.action.run();
        } else {
            dialog.dismiss();
        }
    }
}
