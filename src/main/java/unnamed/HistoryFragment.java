/*
 * Shows one page at a time of a wallet statement in a RecyclerView, with pull-to-refresh, previous
 * and next buttons, a page label, a banner and a StateLayout for loading, empty and error screens.
 * createContentView binds the views and click handlers. loadPage starts a ValueLoadTask for one
 * page through runTask, and updateViews turns the page, hasNext, loading, loaded, errorMessage and
 * items fields into what is shown. The items list object goes to the adapter and survives view
 * recreation, while onDestroyView drops the binding and adapter so loads and view updates stop
 * until a new view exists.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnonix.ui.widget.Banner;
import com.belnonix.ui.widget.StateLayout;

import java.util.ArrayList;

public final class HistoryFragment extends ScaffoldTabFragment {

    public WalletStatementAdapter adapter;

    /**
     * Set in createContentView and cleared in onDestroyView; loadPage and updateViews return at
     * once while it is null.
     */
    public WalletStatementBinding binding;

    public ArrayList items = new ArrayList();
    public int page;
    public boolean hasNext;
    public boolean loading;
    public boolean loaded;
    public String errorMessage;
    /**
     * Starts at -1 and loadPage resets it to -1 whenever a load begins.
     */
    public int pendingPage = -1;

    @Override
    public final void reload() {
        // Reload asks again for the current page and goes through the same guards as any other
        // load.
        loadPage(this.page);
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        int id;
        View inflate = inflater.inflate(com.belnonix.R.layout.wallet_statement, container, false);
        // i always holds the ID currently being looked up, so when a lookup fails the message
        // names the first missing view.
        int i = com.belnonix.R.id.banner;
        Banner banner = (Banner) ViewFinder.find(inflate, com.belnonix.R.id.banner);
        if (banner != null) {
            i = com.belnonix.R.id.list;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.find(inflate, com.belnonix.R.id.list);
            if (recyclerView != null) {
                i = com.belnonix.R.id.next;
                Button button = (Button) ViewFinder.find(inflate, com.belnonix.R.id.next);
                if (button != null) {
                    i = com.belnonix.R.id.page_label;
                    TextView textView = (TextView) ViewFinder.find(inflate, com.belnonix.R.id.page_label);
                    if (textView != null) {
                        i = com.belnonix.R.id.pager;
                        LinearLayout linearLayout = (LinearLayout) ViewFinder.find(inflate, com.belnonix.R.id.pager);
                        if (linearLayout != null) {
                            i = com.belnonix.R.id.prev;
                            Button button2 = (Button) ViewFinder.find(inflate, com.belnonix.R.id.prev);
                            if (button2 != null) {
                                i = com.belnonix.R.id.state;
                                StateLayout stateLayout = (StateLayout) ViewFinder.find(inflate, com.belnonix.R.id.state);
                                if (stateLayout != null) {
                                    i = com.belnonix.R.id.swipe;
                                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewFinder.find(inflate, com.belnonix.R.id.swipe);
                                    if (swipeRefreshLayout != null) {
                                        this.binding = new WalletStatementBinding((LinearLayout) inflate, banner, recyclerView, button, textView, linearLayout, button2, stateLayout, swipeRefreshLayout);
                                        this.adapter = new WalletStatementAdapter(false);
                                        ((RecyclerView) this.binding.list).setLayoutManager(new LinearLayoutManager(requireContext()));
                                        ((RecyclerView) this.binding.list).setAdapter(this.adapter);
                                        ((SwipeRefreshLayout) this.binding.swipe).setColorSchemeResources(com.belnonix.R.color.brand);
                                        ((SwipeRefreshLayout) this.binding.swipe).setOnRefreshListener(new MultiCallback(this, (byte) 11));
                                        ButtonBinder.bindClick((Button) this.binding.prevButton, new StatementClickHandler(this, (byte) 0));
                                        ButtonBinder.bindClick(this.binding.nextButton, new StatementClickHandler(this, (byte) 1));
                                        ButtonBinder.bindClick((Banner) this.binding.banner, new StatementClickHandler(this, (byte) 2));
                                        // The adapter gets the fragment's own list object, which
                                        // is kept when the view is destroyed.
                                        this.adapter.setItems(this.items);
                                        // Fields other than loading survive onDestroyView, so a
                                        // recreated view shows the last known state at once.
                                        updateViews();
                                        return this.binding.root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        id = i;
        // Reports the resource name of the missing view, then null is returned instead of a
        // content view.
        Logger2.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final String getBannerText() {
        return getString(com.belnonix.R.string.tab_passbook);
    }

    @Override
    public final int getCurrentTab() {
        return 2;
    }

    public final void loadPage(int targetPage) {
        // A load is ignored without a view, while one is already running, or for a negative page;
        // loadPage(page - 1) on page 0 does nothing.
        if (this.binding == null || this.loading || targetPage < 0) {
            return;
        }
        this.loading = true;
        this.errorMessage = null;
        this.pendingPage = -1;
        // loading is set and the error cleared before updateViews, so the pager buttons are
        // disabled and progress shows while the task runs.
        updateViews();
        ValueLoadTask task = new ValueLoadTask(targetPage, (byte) 0);
        PageResultHandler listener = new PageResultHandler(this, targetPage);
        // Both handlers are built for the same targetPage, so either result is tied to the page
        // that was requested.
        runTask(task, listener, new PageResultHandler(this, targetPage));
    }

    public final void updateViews() {
        String message;
        if (this.binding == null) {
            return;
        }
        ((SwipeRefreshLayout) this.binding.swipe).setRefreshing(this.loading && this.loaded);
        if (!this.loaded) {
            // The full-screen error shows only before the first successful load and not while a
            // retry is running.
            if (this.errorMessage != null && !this.loading) {
                ((StateLayout) this.binding.stateLayout).showError(new StatementClickHandler(this, (byte) 3), this.errorMessage);
            } else {
                ((StateLayout) this.binding.stateLayout).showLoading();
            }
        } else if (this.items.isEmpty()) {
            if (this.loading) {
                ((StateLayout) this.binding.stateLayout).showLoading();
            } else {
                int page = this.page;
                int size = this.items.size();
                // size is always 0 in this branch, so only the page decides: an empty page 3 reads
                // "No more records.", while an empty page 0 shows the empty-passbook text.
                if (page > 0 && size == 0) {
                    ((StateLayout) this.binding.stateLayout).setEmptyText("No more records.", null);
                    StateLayout stateLayout = (StateLayout) this.binding.stateLayout;
                    stateLayout.showOnly(stateLayout.emptyView);
                } else {
                    ((StateLayout) this.binding.stateLayout).setEmptyText("No Records Found", "Your passbook is currently empty. Start adding transactions to see them here.");
                    StateLayout stateLayout2 = (StateLayout) this.binding.stateLayout;
                    stateLayout2.showOnly(stateLayout2.emptyView);
                }
            }
        } else {
            ((StateLayout) this.binding.stateLayout).showOnly(null);
        }
        // Once loaded, an error moves into the banner with retry text instead of replacing the
        // list.
        if (this.loaded && (message = this.errorMessage) != null) {
            ((Banner) this.binding.banner).showMessage(1, formatString(com.belnonix.R.string.wallet_tap_retry_fmt, message));
        } else {
            ((Banner) this.binding.banner).hide();
        }
        // The pager is gone only on page 0 with no next page, otherwise visible. Both buttons are
        // disabled while loading. The label shows page + 1, so page 0 reads as 1.
        boolean nextEnabled = true;
        ((LinearLayout) this.binding.pager).setVisibility((this.page <= 0 ? !this.hasNext : false) ? View.GONE : View.VISIBLE);
        ((Button) this.binding.prevButton).setEnabled(this.page > 0 && !this.loading);
        View button = this.binding.nextButton;
        // Next is disabled when hasNext is false or a load is running; with page 0 and hasNext
        // false the whole pager is hidden anyway.
        if (!this.hasNext || this.loading) {
            nextEnabled = false;
        }
        button.setEnabled(nextEnabled);
        ((TextView) this.binding.pageLabel).setText(formatString(com.belnonix.R.string.wallet_page_fmt, Integer.valueOf(this.page + 1)));
    }

    @Override
    public final void onDestroyView() {
        this.binding = null;
        this.adapter = null;
        // loading is cleared so that a load that never finished does not block loadPage for the
        // next view.
        this.loading = false;
        super.onDestroyView();
    }
}
