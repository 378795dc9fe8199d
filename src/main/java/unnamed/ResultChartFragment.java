/*
 * Screen that shows game results either as a list or in a chart pane, switched by a tab bar of
 * known channels. onCreateView binds the views, picks the selected tab, fills the list from cached
 * games and wires the listeners. onScreenResume then fetches fresh results and points the pane at
 * the matching chart loader, once per created view. The selected tab and the selected game
 * together decide which view is visible, and a back press closes an open game before it leaves the
 * screen.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnonix.R;
import com.belnonix.screens.home.ChartPane;
import com.belnonix.ui.widget.SegmentedTabs;
import com.belnonix.ui.widget.StateLayout;

import java.util.ArrayList;
import java.util.List;

public final class ResultChartFragment extends PushedScreenFragment {
    public HomeListAdapter adapter;
    public ErrorViewBinding binding;
    /**
     * Set once per fragment instance, so the cached games are read only for the first view;
     * onDestroyView does not clear it.
     */
    public boolean loaded;
    /**
     * Starts true and is set true again in onDestroyView, so each new view triggers one reload on
     * its first resume.
     */
    public boolean needsReload = true;
    public String selectedGame;
    public String selectedTab;
    public ArrayList tabs = new ArrayList<>();
    /**
     * Holds BidResult entries; refreshList shows only those whose type is "main".
     */
    public List games = new ArrayList<>();

    @Override
    public final String getTitle() {
        return resString(R.string.home_charts_title);
    }

    @Override
    public final boolean onBackPressed() {
        // With no view or no open game, the back press is left to the caller; otherwise closing
        // the game consumes it.
        if (binding == null || selectedGame == null) {
            return false;
        }
        FeedbackUtils.dismissKeyboard(requireHostContext());
        selectedGame = null;
        ((ChartPane) binding.pane).reset();
        ((ChartPane) binding.pane).setBack(null);
        updateVisibility();
        return true;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.home_result_chart, viewGroup, false);
        // i tracks the ID being looked up, so the failure message names the first view that was
        // not found.
        int i = R.id.games_list;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(inflate, R.id.games_list);
        if (recyclerView != null) {
            i = R.id.games_pull;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(inflate, R.id.games_pull);
            if (swipeRefreshLayout != null) {
                i = R.id.games_state;
                StateLayout stateLayout = (StateLayout) ViewFinder.findChildViewById(inflate, R.id.games_state);
                if (stateLayout != null) {
                    i = R.id.pane;
                    ChartPane chartPane = (ChartPane) ViewFinder.findChildViewById(inflate, R.id.pane);
                    if (chartPane != null) {
                        i = R.id.tabs;
                        SegmentedTabs segmentedTabs = (SegmentedTabs) ViewFinder.findChildViewById(inflate, R.id.tabs);
                        if (segmentedTabs != null) {
                            this.binding = new ErrorViewBinding((LinearLayout) inflate, recyclerView, swipeRefreshLayout, stateLayout, chartPane, segmentedTabs);
                            ArrayList filterKnownChannels = CommonUtils.filterKnownChannels(GameNames.all);
                            this.tabs = filterKnownChannels;
                            // A previous tab is kept if it is still listed; otherwise the first
                            // tab is chosen, so tabs [A, B] with selection C give A. With no tabs,
                            // the old selection stays.
                            if ((this.selectedTab == null || !filterKnownChannels.contains(this.selectedTab)) && !this.tabs.isEmpty()) {
                                this.selectedTab = (String) this.tabs.get(0);
                            }
                            if (!this.loaded) {
                                this.loaded = true;
                                this.games = MenuBuilder.loadCachedGames();
                            }
                            ((SegmentedTabs) this.binding.tabs).setItems(CommonUtils.resolveAll(this.tabs), Math.max(0, this.tabs.indexOf(this.selectedTab)));
                            ((SegmentedTabs) this.binding.tabs).setOnSelect(new ChartListener(this));
                            ((SegmentedTabs) this.binding.tabs).setVisibility(this.tabs.size() <= 1 ? View.GONE : View.VISIBLE);
                            // The tab bar above gets index max(0, indexOf(selectedTab)), so an
                            // unlisted selection (-1) highlights the first item; the bar is hidden
                            // when there is at most one tab.
                            this.adapter = new HomeListAdapter(new ChartListener(this));
                            ((RecyclerView) this.binding.gamesList).setLayoutManager(new LinearLayoutManager(requireHostContext()));
                            ((RecyclerView) this.binding.gamesList).setAdapter(this.adapter);
                            ((SwipeRefreshLayout) this.binding.gamesPull).setColorSchemeResources(R.color.brand);
                            ((SwipeRefreshLayout) this.binding.gamesPull).setOnRefreshListener(new ChartListener(this));
                            ((SwipeRefreshLayout) this.binding.gamesPull).setOnChildScrollUpCallback(new ChartListener(this));
                            ChartPane pane = (ChartPane) this.binding.pane;
                            pane.loader = new ComponentHolder(this);
                            pane.scrollHelper = null;
                            // Has to come after the adapter setup, because refreshList writes into
                            // the adapter's items.
                            refreshList();
                            updateVisibility();
                            return (LinearLayout) this.binding.root;
                        }
                    }
                }
            }
        }
        Logger2.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        // With binding set to null, the other methods can tell that no view exists.
        this.needsReload = true;
        this.binding = null;
        this.adapter = null;
        super.onDestroyView();
    }

    @Override
    public final void onScreenResume() {
        // Runs only once per view, and only while a view exists.
        if (!this.needsReload || this.binding == null) {
            return;
        }
        this.needsReload = false;
        loadResults(false);
        String tab = this.selectedTab;
        if (tab != null) {
            // A non-main tab points the pane at a GameChartLoader for that tab with byte 0 and a
            // title of lookupOrEmpty(tab) followed by " Results", then reloads the pane.
            if (!"main".equals(tab)) {
                ChartPane pane = (ChartPane) this.binding.pane;
                String currentTab = this.selectedTab;
                GameChartLoader loader = new GameChartLoader(currentTab, (byte) 0);
                String title = CommonUtils.lookupOrEmpty(currentTab).concat(" Results");
                pane.request = loader;
                pane.query = title;
                pane.reload(true);
                return;
            }
            // On the main tab, the pane is loaded only when a game is open: it uses byte 1, no
            // title and a BackAction on the pane.
            String game = this.selectedGame;
            if (game == null) {
                return;
            }
            ((ChartPane) this.binding.pane).setBack(new BackAction(this, (byte) 0));
            ChartPane pane = (ChartPane) this.binding.pane;
            pane.request = new GameChartLoader(game, (byte) 1);
            pane.query = null;
            pane.reload(true);
        }
    }

    /**
     * Keeps only the "main" results from games and swaps them into the adapter's existing list
     * before notifying it; if none match, the empty state is shown.
     */
    public final void refreshList() {
        if (this.binding == null) {
            return;
        }
        ArrayList arrayList = new ArrayList();
        for (BidResult bidResult : (List<BidResult>) this.games) {
            if ("main".equals(bidResult.type)) {
                arrayList.add(bidResult);
            }
        }
        HomeListAdapter homeListAdapter = this.adapter;
        ArrayList items = homeListAdapter.items;
        items.clear();
        items.addAll(arrayList);
        homeListAdapter.notifyDataSetChanged();
        if (arrayList.isEmpty()) {
            ((StateLayout) this.binding.gamesState).showEmpty();
        } else {
            ((StateLayout) this.binding.gamesState).showOnly(null);
        }
    }

    public final void loadResults(boolean refresh) {
        // The loading state appears only when nothing is cached, so cached results stay on screen
        // while fresh ones load. This reads binding without a null check, so it needs a live view.
        if (this.games.isEmpty()) {
            ((StateLayout) this.binding.gamesState).showLoading();
        }
        runRequest(new LoadingState((byte) 7), new ChartListener(this), new LoadCallback(this, refresh, (byte) 3));
    }

    public final void updateVisibility() {
        // For example, tab "main" with a game open shows the pane, and tab "main" with no game
        // open shows the list; binding must be non-null.
        String tab = this.selectedTab;
        // The game list shows when no tab is chosen or the main tab has no game open; otherwise the chart pane shows.
        boolean showList = tab == null || ("main".equals(tab) && this.selectedGame == null);
        ((SwipeRefreshLayout) this.binding.gamesPull).setVisibility(showList ? View.VISIBLE : View.GONE);
        ((ChartPane) this.binding.pane).setVisibility(showList ? View.GONE : View.VISIBLE);
    }
}
