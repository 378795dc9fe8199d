/*
 * One object serves as the refresh listener and as the success and failure callback for a
 * PagedFragment's first-page load. mode only changes which loading flag onError clears.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ListLoadCallback implements FailureCallback, SuccessCallback, SwipeRefreshLayout.OnRefreshListener {

    public final byte mode;
    public final PagedFragment fragment;

    public ListLoadCallback(PagedFragment fragment, byte mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        PagedFragment fragment = this.fragment;
        boolean loading = fragment.showLoading;
        // A new load starts only when neither loading flag is set; otherwise the refresh spinner
        // is kept showing.
        if (!loading && !fragment.isRefreshing) {
            fragment.loadPage();
            return;
        }
        ((SwipeRefreshLayout) fragment.binding.swipeRefresh).setRefreshing(true);
    }

    @Override
    public void onResult(Object object) {
        WalletStatement pageResult = (WalletStatement) object;
        PagedFragment fragment = this.fragment;
        fragment.showLoading = false;
        fragment.isLoaded = true;
        fragment.items = ViewFinder.copyList(pageResult.items);
        // A page of 30 or more items means more may follow; a page of 29 items sets hasMore to
        // false.
        boolean bl = pageResult.items.size() >= 30;
        fragment.hasMore = bl;
        // Resets paging, so the next page requested is 1.
        fragment.nextPage = 1;
        fragment.errorMessage = null;
        double d = pageResult.balance;
        // A NaN balance is skipped and never stored.
        if (!Double.isNaN(d)) {
            AppState.balance.update(d);
        }
        fragment.render();
    }

    @Override
    public void onError(Exception object) {
        byte by = this.mode;
        PagedFragment fragment = this.fragment;
        switch (by) {
            // Mode 0 clears the refresh flag; any other mode clears the loading flag.
            case 0: {
                fragment.isRefreshing = false;
                // A StringException leaves the error message and the screen unchanged.
                if (object instanceof StringException) break;
                fragment.errorMessage = ViewUtils.toMessage(object);
                fragment.render();
                break;
            }
            default: {
                fragment.showLoading = false;
                if (object instanceof StringException) break;
                fragment.errorMessage = ViewUtils.toMessage(object);
                fragment.render();
            }
        }
        return;
    }
}
