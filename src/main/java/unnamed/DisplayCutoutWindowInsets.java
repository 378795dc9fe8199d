package unnamed;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.Objects;

/**
 * Wraps platform WindowInsets so the display cutout is reported through the compat types. Both
 * cutout methods read platformInsets, which is inherited from WindowInsetsBase.
 */
public class DisplayCutoutWindowInsets extends WindowInsetsBase {

    public DisplayCutoutWindowInsets(WindowInsetsCompat host, WindowInsets insets) {
        super(host, insets);
    }

    @Override
    public WindowInsetsCompat consumeDisplayCutout() {
        // The consumed platform insets are wrapped again with a null second argument, so no view
        // is passed along.
        return WindowInsetsCompat.toWindowInsetsCompat(this.platformInsets.consumeDisplayCutout(), null);
    }

    @Override
    public DisplayCutoutCompat getDisplayCutout() {
        DisplayCutout displayCutout = this.platformInsets.getDisplayCutout();
        // A null is returned when the platform reports no cutout.
        if (displayCutout == null) {
            return null;
        }
        return new DisplayCutoutCompat(displayCutout);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DisplayCutoutWindowInsets)) return false;

        DisplayCutoutWindowInsets that = (DisplayCutoutWindowInsets) other;
        // Platform insets, root insets and visibility must all match for two instances to be
        // equal.
        return Objects.equals(this.platformInsets, that.platformInsets)
                && Objects.equals(this.rootInsets, that.rootInsets)
                && WindowInsetsCompatImpl.visibilityEquals(this.visibility, that.visibility);
    }

    @Override
    public int hashCode() {
        // Only platformInsets feeds the hash, so equal objects, which share equal platformInsets,
        // always hash alike.
        return this.platformInsets.hashCode();
    }
}
