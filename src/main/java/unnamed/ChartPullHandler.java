package unnamed;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnonix.screens.home.ChartPane;

/** Pull to refresh on a chart pane: reloads keeping the shown chart, and pulls only at its top. */
public final class ChartPullHandler implements SwipeRefreshLayout.OnRefreshListener,
        SwipeRefreshLayout.OnChildScrollUpCallback {
    public final ChartPane pane;

    public ChartPullHandler(ChartPane pane) {
        this.pane = pane;
    }

    @Override
    public void onRefresh() {
        pane.reload(false);
    }

    @Override
    public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
        // The chart sits in the pane's scroll view (the holder's parent).
        return ((View) pane.views.holder.getParent()).canScrollVertically(-1);
    }
}
