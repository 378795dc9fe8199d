package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

   public final HostDialogFragment fragment;
   public DialogCancelListener(HostDialogFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onCancel(DialogInterface dialogInterface) {
      HostDialogFragment fragment = this.fragment;
      // Forwards the fragment's current dialog, not the argument. A cancel after that dialog is
      // cleared is ignored.
      Dialog dialog = fragment.dialog;
      if (dialog != null) {
         fragment.onCancel(dialog);
      }

   }
}
