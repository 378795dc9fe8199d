package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

/** One single-choice option of a bet form (bid_form_option): the row, its description and its title. */
public final class OptionRowViews {
    public final LinearLayout row;
    public final TextView subtitle;
    public final TextView title;

    public OptionRowViews(LinearLayout row, TextView subtitle, TextView title) {
        this.row = row;
        this.subtitle = subtitle;
        this.title = title;
    }
}
