/*
 * Callback that carries a fragment and a load number. onError applies only to the rates fragment's
 * latest request, stopping its refresh spinner. onResult appends a statement page to a paged
 * fragment and sets the next page number.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

public final class RefreshCallback implements FailureCallback, SuccessCallback {
    public final int $loadId$inlined;
    public final PushedScreenFragment this$0;

    public RefreshCallback(PushedScreenFragment baseFragment2, int i) {
        this.this$0 = baseFragment2;
        this.$loadId$inlined = i;
    }

    @Override
    public void onError(Exception exc) {
        RatesFragment ratesFragment = (RatesFragment) this.this$0;
        // A failure from an older request no longer matches requestCount and is dropped, so it
        // cannot overwrite a newer load.
        if (this.$loadId$inlined == ratesFragment.requestCount) {
            ratesFragment.showLoading = false;
            ((SwipeRefreshLayout) ratesFragment.binding.pull).setRefreshing(false);
            // For a StringException the earlier error message is kept.
            if (!(exc instanceof StringException)) {
                ratesFragment.errorMessage = ViewUtils.errorMessage(exc);
            }
            ratesFragment.renderRows();
        }
    }

    @Override
    public void onResult(Object obj) {
        PagedFragment fragment = (PagedFragment) this.this$0;
        WalletStatement page = (WalletStatement) obj;
        fragment.showLoading = false;
        ArrayList arrayList = new ArrayList(fragment.items);
        arrayList.addAll(ViewFinder.toList(page.items));
        fragment.items = arrayList;
        // A page of fewer than 30 items ends paging; for example, after loading page 3, page 4
        // comes next.
        fragment.hasMore = page.items.size() >= 30;
        fragment.nextPage = this.$loadId$inlined + 1;
        fragment.errorMessage = null;
        fragment.render();
    }
}
