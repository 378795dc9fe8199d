package unnamed;

import java.util.List;

/**
 * Result and failure of one history page load. A request whose id no longer matches the
 * screen's counter is stale and ignored.
 */
public final class HistoryPageCallback implements SuccessCallback, FailureCallback {
    public final HomeHistoryFragment fragment;
    public final int requestId;

    public HistoryPageCallback(HomeHistoryFragment fragment, int requestId) {
        this.fragment = fragment;
        this.requestId = requestId;
    }

    @Override
    public void onResult(Object result) {
        HomeHistoryFragment fragment = this.fragment;
        if (fragment.paging.requestId != requestId) return;
        List rows = (List) result;
        fragment.paging.fetching = false;
        // A full page of 30 or more rows means a later page may exist.
        fragment.paging.hasMore = rows.size() >= 30;
        fragment.records = rows;
        if (fragment.binding != null) fragment.binding.pull.setRefreshing(false);
        fragment.refreshUi();
    }

    @Override
    public void onError(Exception error) {
        HomeHistoryFragment fragment = this.fragment;
        if (fragment.paging.requestId != requestId) return;
        fragment.paging.fetching = false;
        fragment.errorMessage = ViewUtils.errorMessage(error);
        if (fragment.binding != null) fragment.binding.pull.setRefreshing(false);
        fragment.refreshUi();
    }
}
