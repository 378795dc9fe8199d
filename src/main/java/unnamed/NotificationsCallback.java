/*
 * Fills a label with a loaded text. On error or an empty result it uses the notifications-empty
 * string instead, and on success the shown text is also stored in MenuBuilder.cachedUserKey.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.belnonix.R;

public final class NotificationsCallback implements SuccessCallback, FailureCallback {
   public final Context context;
   public final TextView label;

   public NotificationsCallback(Context context, TextView label) {
      this.context = context;
      this.label = label;
   }

   @Override
   public void onError(Exception error) {
      String text = this.context.getString(R.string.notifications_empty);
      this.label.setText(text);
   }

   @Override
   public void onResult(Object result) {
      String text = (String)result;
      if (text.isEmpty()) {
         text = this.context.getString(R.string.notifications_empty);
      }

      // The fallback string is cached too, so an empty result is stored as the resource text.
      MenuBuilder.cachedUserKey = text;
      this.label.setText(text);
   }

   /**
    * Same as the other constructor, with the arguments in reverse order.
    */
   public NotificationsCallback(TextView label, Context context) {
      this.label = label;
      this.context = context;
   }
}
