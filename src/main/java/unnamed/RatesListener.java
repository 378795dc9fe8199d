/*
 * One object serves as the rates fragment's tab listener, refresh listener and scroll check. A tab
 * choice and a pull both end in loadRates, with different flags.
 */
package unnamed;

import android.view.View;
import android.widget.ScrollView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** The rates screen's market tabs, pull to refresh, and the pull's scroll check on the table. */
public final class RatesListener implements TabSelectListener, SwipeRefreshLayout.OnRefreshListener,
        SwipeRefreshLayout.OnChildScrollUpCallback {
    public final RatesFragment fragment;

    public RatesListener(RatesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int index) {
        RatesFragment f = fragment;
        // An index outside markets, or the market already shown, returns early, so reselecting a
        // tab does not reload.
        if (index < 0 || index >= f.markets.size() || f.markets.get(index).equals(f.selectedMarket)) {
            return;
        }
        f.selectedMarket = f.markets.get(index);
        f.loadRates(false);
    }

    @Override
    public void onRefresh() {
        fragment.loadRates(true);
    }

    @Override
    public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
        // Answers false when there is no view. Otherwise the pull waits until the scroll view
        // cannot scroll further up.
        return fragment.binding != null && ((ScrollView) fragment.binding.scroll).canScrollVertically(-1);
    }
}
