/*
 * Click listener that closes a dialog and then runs a follow-up action. For kinds 0 and 1, it
 * first hides the soft keyboard using the clicked view's context.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
   public final byte kind;
   public final Dialog dialog;
   public final Runnable action;

   public DialogButtonListener(Dialog dialog, Runnable action, byte kind) {
      this.kind = kind;
      this.dialog = dialog;
      this.action = action;
   }

   @Override
   public final void onClick(View view) {
      byte kind = this.kind;
      Runnable action = this.action;
      Dialog dialog = this.dialog;
      // Kinds 0 and 1 do the same thing. Any other kind skips hiding the keyboard. Every kind
      // dismisses the dialog before it runs the action.
      switch(kind) {
      case 0:
         FeedbackUtils.hideKeyboard(view.getContext());
         dialog.dismiss();
         action.run();
         break;
      case 1:
         FeedbackUtils.hideKeyboard(view.getContext());
         dialog.dismiss();
         action.run();
         break;
      default:
         dialog.dismiss();
         action.run();
      }

   }
}
