/*
 * A plain holder: the constructor stores each of the seventeen view references it is given, in the
 * order the fields are declared, without checking any for null, and every field is final, so the
 * references never change afterwards.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Views of one home_history_card row. */
public final class AdapterSource {
    public final LinearLayout root;
    public final FrameLayout chip;
    public final TextView dateLabel;
    public final TextView dateValue;
    public final ImageView glyph;
    public final TextView part0Label;
    public final TextView part0Value;
    /**
     * The only part with a container view of its own; part0's label and value have none here.
     */
    public final LinearLayout part1;
    public final TextView part1Label;
    public final TextView part1Value;
    public final LinearLayout partsRow;
    public final TextView points;
    public final TextView session;
    public final TextView title;
    public final TextView type;
    public final LinearLayout winRow;
    public final TextView winText;

    /**
     * Many parameters share the type TextView, so two of them passed in the wrong position still
     * compile; keep the order matching the fields.
     */
    public AdapterSource(LinearLayout root, FrameLayout chip, TextView dateLabel, TextView dateValue, ImageView glyph,
                         TextView part0Label, TextView part0Value, LinearLayout part1, TextView part1Label,
                         TextView part1Value, LinearLayout partsRow, TextView points, TextView session, TextView title,
                         TextView type, LinearLayout winRow, TextView winText) {
        this.root = root;
        this.chip = chip;
        this.dateLabel = dateLabel;
        this.dateValue = dateValue;
        this.glyph = glyph;
        this.part0Label = part0Label;
        this.part0Value = part0Value;
        this.part1 = part1;
        this.part1Label = part1Label;
        this.part1Value = part1Value;
        this.partsRow = partsRow;
        this.points = points;
        this.session = session;
        this.title = title;
        this.type = type;
        this.winRow = winRow;
        this.winText = winText;
    }
}
