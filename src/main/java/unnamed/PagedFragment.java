package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnonix.R;
import com.belnonix.ui.widget.StateLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Withdraw history: the wallet statement as one growing list with every entry's status, pages
 * of 30.
 * Pull to refresh reloads the first page (ListLoadCallback); the footer's load-older button
 * appends the next page (RefreshCallback).
 */
public final class PagedFragment extends PushedScreenFragment implements LoadMoreListener {
    /** Views of wallet_requests. */
    public static final class Binding {
        public final StateLayout root;
        public final SwipeRefreshLayout swipeRefresh;
        public final RecyclerView list;

        public Binding(StateLayout root, SwipeRefreshLayout swipeRefresh, RecyclerView list) {
            this.root = root;
            this.swipeRefresh = swipeRefresh;
            this.list = list;
        }
    }

    public Binding binding;
    public WalletStatementAdapter adapter;
    public List items = new ArrayList();
    public boolean hasMore;
    /** The page the load-older button asks for next. */
    public int nextPage;
    /** True while any page request runs. */
    public boolean showLoading;
    /** True while the pull spinner shows for the running request. */
    public boolean isRefreshing;
    public boolean isLoaded;
    public String errorMessage;

    @Override
    public final String getTitle() {
        return getString(R.string.wallet_title_requests);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.wallet_requests, container, false);
        int id = R.id.swipe_refresh;
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) ViewFinder.find(root, R.id.swipe_refresh);
        if (swipe != null) {
            id = R.id.list;
            RecyclerView list = (RecyclerView) ViewFinder.find(root, R.id.list);
            if (list != null) {
                initList();
                binding = new Binding((StateLayout) root, swipe, list);
                adapter = new WalletStatementAdapter(true);
                adapter.loadMoreListener = this;
                list.setLayoutManager(new LinearLayoutManager(requireContext()));
                list.setAdapter(adapter);
                swipe.setColorSchemeResources(R.color.brand);
                swipe.setOnRefreshListener(new ListLoadCallback(this, (byte) 1));
                render();
                return root;
            }
        }
        Logger2.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void loadOnce() {
        if (!isLoaded) loadPage();
    }

    /** Loads the first page again; the list is replaced when it arrives. */
    public final void loadPage() {
        if (binding == null || showLoading) return;
        showLoading = true;
        isRefreshing = isLoaded;
        errorMessage = null;
        render();
        runRequest(new ValueLoadTask(0, (byte) 0), new ListLoadCallback(this, (byte) 1),
                new ListLoadCallback(this, (byte) 1));
    }

    /** The footer's load-older button: appends the next page. */
    @Override
    public final void onLoadMore() {
        if (binding == null || showLoading || !hasMore) return;
        showLoading = true;
        errorMessage = null;
        render();
        runRequest(new ValueLoadTask(nextPage, (byte) 0), new RefreshCallback(this, nextPage),
                new ListLoadCallback(this, (byte) 1));
    }

    public final void render() {
        if (binding == null) return;
        if (!showLoading) isRefreshing = false;
        binding.swipeRefresh.setRefreshing(isRefreshing);
        adapter.setItems(new ArrayList(items));
        adapter.loading = showLoading;
        // The footer offers older entries while a later page may exist, with any load error.
        adapter.showFooter = isLoaded && hasMore;
        adapter.footerText = errorMessage != null && isLoaded ? errorMessage : "";
        adapter.notifyDataSetChanged();
        StateLayout state = binding.root;
        if (!isLoaded) {
            if (errorMessage != null && !showLoading) {
                state.showError(this::loadPage, errorMessage);
            } else {
                state.showLoading();
            }
        } else if (items.isEmpty()) {
            state.setEmptyText("No Records Found", null);
            state.showOnly(state.emptyView);
        } else {
            state.showOnly(null);
        }
    }

    @Override
    public final void onDestroyView() {
        binding = null;
        adapter = null;
        super.onDestroyView();
    }
}
