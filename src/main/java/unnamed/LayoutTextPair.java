/*
 * Immutable holder that pairs a LinearLayout with a TextView, both fixed when it is constructed.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class LayoutTextPair {
    public final LinearLayout layout;
    public final TextView view;

    public LayoutTextPair(LinearLayout layout, TextView textView) {
        this.layout = layout;
        this.view = textView;
    }
}
