/*
 * Helpers for window insets: one asks a view how much of a given inset it passes on, the other
 * registers an insets listener through ViewCompat.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

public abstract class InsetsUtil {
    public static void applySystemInsets(View view, Rect rect, Rect rect2) {
        // rect is input and output: it goes in as the system window insets and comes back as what
        // the view leaves unconsumed, while rect2 receives the part the view consumes.
        Insets systemWindowInsets =  view.computeSystemWindowInsets(new WindowInsets.Builder()
                .setSystemWindowInsets(Insets.of(rect))
                .build(), rect2)
                .getSystemWindowInsets();
        rect.set(systemWindowInsets.left, systemWindowInsets.top, systemWindowInsets.right, systemWindowInsets.bottom);
    }

    /** The listener gets the window insets that reach view (edge-to-edge: all of them). */
    public static void setOnApplyInsets(View view, OnApplyWindowInsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }
}
