/*
 * Ties the how-to-play page's pull gesture to fetch(true) and lets a pull start only at the top of
 * the scroll view.
 */
package unnamed;

import android.view.View;
import android.widget.ScrollView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** The how-to-play page's pull to refresh (keeping the text shown) and its scroll check. */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener,
        SwipeRefreshLayout.OnChildScrollUpCallback {
    public final HomeInformationFragment fragment;

    public RefreshListener(HomeInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.fetch(true);
    }

    @Override
    public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
        // Answers false when there is no view. Otherwise -1 asks whether the text can still scroll
        // up, and if it can, the pull is blocked.
        return fragment.binding != null && ((ScrollView) fragment.binding.scroll).canScrollVertically(-1);
    }
}
