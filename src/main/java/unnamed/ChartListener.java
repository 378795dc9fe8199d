/*
 * Serves all five listener roles from one object that reads and writes the ResultChartFragment's
 * selected tab, selected game, games list and binding. Choosing a tab or a game resets or repoints
 * the shared ChartPane's request and then reloads it. The tab, game and scroll handlers return
 * early or answer false when binding is null. onResult still stores the games in that case but
 * only touches views when a binding exists.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnonix.screens.home.ChartPane;

import java.util.List;

/**
 * The charts screen's listeners: a market tab (main lists its games, the others show their chart),
 * a tapped game (its chart, with a back link to the list), pull to refresh and its scroll check on
 * the games list, and the loaded games (LoadingState 7).
 */
public final class ChartListener implements TabSelectListener, GameRowCallback, SuccessCallback,
        SwipeRefreshLayout.OnRefreshListener, SwipeRefreshLayout.OnChildScrollUpCallback {
    public final ResultChartFragment fragment;

    public ChartListener(ResultChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int index) {
        ResultChartFragment f = fragment;
        // Out-of-range indexes and a tap on the already selected tab do nothing, so the pane is
        // not reloaded when nothing changed.
        if (f.binding == null || index < 0 || index >= f.tabs.size()) {
            return;
        }
        String tab = (String) f.tabs.get(index);
        if (tab.equals(f.selectedTab)) {
            return;
        }
        f.selectedTab = tab;
        // A new tab drops any open game, and setBack(null) removes the back link that a game chart
        // adds.
        f.selectedGame = null;
        ChartPane pane = (ChartPane) f.binding.pane;
        pane.reset();
        pane.setBack(null);
        f.updateVisibility();
        // The main tab gets no pane request and only changes visibility. Other tabs load a kind 0
        // chart request titled with the looked-up name plus " Results".
        if (!"main".equals(tab)) {
            pane.request = new GameChartLoader(tab, (byte) 0);
            pane.query = CommonUtils.lookupOrEmpty(tab).concat(" Results");
            pane.reload(true);
        }
    }

    @Override
    public void onGameSelected(BidResult game) {
        ResultChartFragment f = fragment;
        if (f.binding == null) {
            return;
        }
        f.selectedGame = game.key;
        ChartPane pane = (ChartPane) f.binding.pane;
        // The back link is set before the reload so the game's chart offers a way back to the
        // list.
        pane.setBack(new BackAction(f, (byte) 0));
        pane.request = new GameChartLoader(game.key, (byte) 1);
        pane.query = null;
        f.updateVisibility();
        pane.reload(true);
    }

    @Override
    public void onResult(Object result) {
        ResultChartFragment f = fragment;
        f.games = (List) result;
        if (f.binding != null) {
            ((SwipeRefreshLayout) f.binding.gamesPull).setRefreshing(false);
            f.refreshList();
        }
    }

    @Override
    public void onRefresh() {
        fragment.loadResults(true);
    }

    @Override
    public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
        // Pull to refresh starts only when the games list is scrolled to its top; without a
        // binding, false lets the gesture through.
        return fragment.binding != null
                && ((RecyclerView) fragment.binding.gamesList).canScrollVertically(-1);
    }
}
