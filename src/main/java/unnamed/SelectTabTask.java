package unnamed;

import android.widget.TextView;

/**
 * Stores a value on the fragment, marks the rate view whose value matches it
 * as selected and refreshes the fragment.
 */
public final class SelectTabTask implements Runnable {

    public final RatesFragment tabBar;
    public final int index;

    public SelectTabTask(RatesFragment tabBar, int index) {
        this.tabBar = tabBar;
        this.index = index;
    }

    @Override
    public void run() {
        // The stored value is compared with AllCapsDelegate.PRESET_AMOUNTS, not used as a view
        // index. PRESET_AMOUNTS must be at least as long as rateViews.
        tabBar.betAmount = index;
        for (int i = 0; i < tabBar.rateViews.length; i++) {
            TextView view = tabBar.rateViews[i];
            view.setSelected(AllCapsDelegate.PRESET_AMOUNTS[i] == tabBar.betAmount);
        }
        tabBar.updatePocketTexts();
    }
}
