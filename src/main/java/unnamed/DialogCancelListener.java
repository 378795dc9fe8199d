/*
 * Forwards a dialog cancel to the DialogFragment's onCancel, passing the fragment's current dialog
 * rather than the interface it received; nothing happens while the fragment has no dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

   public final DialogFragment fragment;
   public DialogCancelListener(DialogFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onCancel(DialogInterface dialogInterface) {
      DialogFragment fragment = this.fragment;
      Dialog dialog = fragment.getDialog();
      if (dialog != null) {
         fragment.onCancel(dialog);
      }

   }
}
