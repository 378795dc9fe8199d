package unnamed;

import java.util.ArrayList;

/** Result and failure of one passbook page load; the page is kept only when it loads. */
public final class PageResultHandler implements SuccessCallback, FailureCallback {
    public final HistoryFragment fragment;
    public final int targetPage;

    public PageResultHandler(HistoryFragment fragment, int targetPage) {
        this.fragment = fragment;
        this.targetPage = targetPage;
    }

    @Override
    public void onResult(Object result) {
        WalletStatement statement = (WalletStatement) result;
        HistoryFragment fragment = this.fragment;
        fragment.loading = false;
        fragment.loaded = true;
        fragment.page = targetPage;
        fragment.items = new ArrayList(statement.items);
        // A full page of 30 entries means a later page may exist.
        fragment.hasNext = statement.items.size() >= 30;
        if (!Double.isNaN(statement.balance)) {
            AppState.balance.update(statement.balance);
        }
        if (fragment.adapter != null) fragment.adapter.setItems(fragment.items);
        fragment.updateViews();
    }

    @Override
    public void onError(Exception error) {
        HistoryFragment fragment = this.fragment;
        fragment.loading = false;
        fragment.errorMessage = ViewUtils.errorMessage(error);
        fragment.updateViews();
    }
}
