/*
 * Insets implementation over a platform WindowInsets. getInsets converts the compat type mask to
 * platform types, queries the wrapped insets and wraps the answer as CompatInsets, and
 * copyRootViewBounds does nothing.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public class WindowInsetsCompatImpl30 extends InsetsImplBase {
    /**
     * Shared instance built from ErrorReporter.consumedInsets() with a null second argument.
     */
    public static final WindowInsetsCompat CONSUMED = WindowInsetsCompat.h(ErrorReporter.consumedInsets(), null);

    public WindowInsetsCompatImpl30(WindowInsetsCompat windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    @Override
    public final void copyRootViewBounds(View view) {
    }

    @Override
    public CompatInsets getInsets(int typeMask) {
        return CompatInsets.fromPlatform(this.insets.getInsets(InsetsTypes.toPlatform(typeMask)));
    }
}
