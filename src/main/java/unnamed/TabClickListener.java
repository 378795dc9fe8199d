package unnamed;

import android.view.View;

import com.belnonix.ui.widget.SegmentedTabs;

/**
 * Segment taps, by {@link #kind}: 1 selects segment {@link #index} of the SegmentedTabs and tells
 * its listener; a tap on the selected segment does nothing.
 */
public final class TabClickListener implements View.OnClickListener {
    public final byte kind;
    public final SegmentedTabs tabs;
    public final int index;

    public TabClickListener(SegmentedTabs tabs, int index, byte kind) {
        this.kind = kind;
        this.tabs = tabs;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (index == tabs.selectedIndex) {
            return;
        }
        tabs.selectedIndex = index;
        tabs.updateTabs();
        if (tabs.onSelect != null) {
            tabs.onSelect.onItemSelected(index);
        }
    }
}
