/*
 * Chooses a scroll-feedback implementation once, at construction: on API level 35 and above it
 * wraps the given NestedScrollView, and below that it uses a legacy helper that is never given the
 * view.
 */
package unnamed;

import android.os.Build;

import androidx.core.widget.NestedScrollView;

public final class NestedScrollHelper {
    public final ScrollFeedbackListener helper;

    public NestedScrollHelper(NestedScrollView parent) {
        ScrollFeedbackListener inputHelperLegacy;
        if (Build.VERSION.SDK_INT >= 35) {
            inputHelperLegacy = new ScrollFeedbackWrapper(parent);
        } else {
            inputHelperLegacy = new LegacyScrollHelper((byte) 14);
        }
        helper = inputHelperLegacy;
    }
}
