package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonix.R;

/** A tick row of a bet form (bid_form_tick): the row, its check icon and its label. */
public final class OptionView {
    public final LinearLayout row;
    public final ImageView icon;
    public final TextView label;

    public OptionView(LinearLayout row, ImageView icon, TextView label) {
        this.row = row;
        this.icon = icon;
        this.label = label;
    }

    public static OptionView inflate(LayoutInflater inflater, ViewGroup parent) {
        LinearLayout row = (LinearLayout) inflater.inflate(R.layout.bid_form_tick, parent, false);
        return new OptionView(row, row.findViewById(R.id.tick_icon), row.findViewById(R.id.tick_label));
    }
}
