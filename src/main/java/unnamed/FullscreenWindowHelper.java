package unnamed;

import android.view.View;
import android.view.Window;

public final class FullscreenWindowHelper extends WindowAppearanceController {
   // Lets the window draw the system bar backgrounds and requests a light navigation bar
   @Override
   public final void enableFullscreen() {
      Window window = this.window;
      window.clearFlags(134217728);
      window.addFlags(Integer.MIN_VALUE);
      View decorView = window.getDecorView();
      // OR-ing keeps every visibility bit already set and only adds the light navigation bar bit.
      decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 16);
   }

   public FullscreenWindowHelper(Window window) {
      super(window);
   }
}
