/*
 * Finds which section adapter of the fragment's concatenated adapter holds a flat list position,
 * and gives that row's grid span.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** Grid spans of the bid list: special and bulk cells take one column, every other row the full width. */
public final class BidSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final BetSlipFragment fragment;

    public BidSpanLookup(BetSlipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        BetSlipFragment fragment = this.fragment;
        // Before the sections exist, each row spans all columns.
        if (fragment.adapter == null) {
            return fragment.columnCount;
        }
        List<? extends RecyclerView.Adapter<? extends RecyclerView.ViewHolder>> sections = fragment.adapter.getAdapters();
        // Positions are walked off section by section: with counts 1, 0 and 12, position 4 skips 1
        // and 0 and lands at index 3 of the third section.
        for (int i = 0; i < sections.size(); i++) {
            RecyclerView.Adapter section = sections.get(i);
            int count = section.getItemCount();
            if (position < count) {
                boolean cell = section == fragment.specialSection || section == fragment.bulkList;
                return cell ? 1 : fragment.columnCount;
            }
            position -= count;
        }
        return fragment.columnCount;
    }
}
