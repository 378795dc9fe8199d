package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ListLoadCallback implements FailureCallback, ErrorCallback2, LoadListener {

    /**
     * The mode decides which flag onFailure clears: 0 ends a refresh, any other value ends a load.
     */
    public final byte mode;
    public final ListFragment fragment;

    public ListLoadCallback(ListFragment fragment, byte mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        ListFragment fragment = this.fragment;
        boolean loading = fragment.isLoading;
        // A page load starts only when neither a load nor a refresh is running; otherwise only the
        // refresh spinner is shown.
        if (!loading && !fragment.isRefreshing) {
            fragment.loadPage();
            return;
        }
        ((SwipeRefreshLayout) fragment.binding.swipeRefresh).setRefreshing(true);
    }

    @Override
    public void onResult(Object object) {
        PageResult pageResult = (PageResult) object;
        ListFragment fragment = this.fragment;
        fragment.isLoading = false;
        fragment.isLoaded = true;
        fragment.items = ViewFinder.copyList(pageResult.items);
        // A full page of at least 30 items means more may follow: 30 items sets hasMore, 29 clears
        // it.
        boolean bl = pageResult.items.size() >= 30;
        fragment.hasMore = bl;
        fragment.page = 1;
        fragment.loadError = null;
        double d = pageResult.amount;
        // A NaN amount is skipped and never recorded.
        if (!Double.isNaN(d)) {
            AppState.analytics.record(d);
        }
        fragment.updateViews();
    }

    @Override
    public void onFailure(Exception object) {
        byte by = this.mode;
        ListFragment fragment = this.fragment;
        switch (by) {
            case 0: {
                fragment.isRefreshing = false;
                // A StringException clears the flag but leaves the error text and views unchanged.
                if (object instanceof StringException) break;
                fragment.loadError = ViewUtils.toMessage(object);
                fragment.updateViews();
                break;
            }
            default: {
                fragment.isLoading = false;
                if (object instanceof StringException) break;
                fragment.loadError = ViewUtils.toMessage(object);
                fragment.updateViews();
            }
        }
        return;
    }
}
