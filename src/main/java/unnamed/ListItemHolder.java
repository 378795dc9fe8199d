/*
 * List row holder that keeps its BannerStyle binding, plus mutable selected, position and title
 * fields for whoever binds it.
 */
package unnamed;

import android.widget.LinearLayout;

public final class ListItemHolder extends CallbackKey {
   public final BannerStyle binding;
   public boolean selected;
   public int position;
   public String title;

   public ListItemHolder(BannerStyle binding) {
      super((LinearLayout)binding.root);
      this.binding = binding;
   }
}
