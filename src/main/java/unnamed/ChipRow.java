package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonix.R;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * A scrolling row of suggestion chips under a field. items holds the suggestion of each chip,
 * index for index; a tap hands that suggestion to onPick.
 */
public final class ChipRow implements View.OnClickListener {
    public final HorizontalScrollView scroll;
    public final LinearLayout row;
    public final Consumer<String> onPick;
    public final ArrayList<String> items = new ArrayList<>();

    public ChipRow(HorizontalScrollView scroll, LinearLayout row, Consumer<String> onPick) {
        this.scroll = scroll;
        this.row = row;
        this.onPick = onPick;
    }

    /** Sets chip index (made when missing) to the text, in the given colour or the default one. */
    public void setChip(int index, String text, Integer color) {
        while (this.row.getChildCount() <= index) {
            View chip = LayoutInflater.from(this.row.getContext()).inflate(R.layout.bid_chip, this.row, false);
            chip.setOnClickListener(this);
            this.row.addView(chip);
        }
        TextView chip = (TextView) this.row.getChildAt(index);
        chip.setText(text);
        if (color != null) {
            chip.setTextColor(color);
        } else {
            chip.setTextColor(chip.getContext().getColor(R.color.ink));
        }
    }

    /** Shows the first count chips and hides the rest; no chips hide the row. */
    public void showChips(int count) {
        for (int i = 0; i < this.row.getChildCount(); i++) {
            this.row.getChildAt(i).setVisibility(i < count ? View.VISIBLE : View.GONE);
        }
        this.scroll.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        if (count > 0) {
            this.scroll.scrollTo(0, 0);
        }
    }

    @Override
    public void onClick(View chip) {
        int index = this.row.indexOfChild(chip);
        if (index >= 0 && index < this.items.size()) {
            this.onPick.accept(this.items.get(index));
        }
    }
}
