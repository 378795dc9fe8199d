/*
 * Bridges a swipe-refresh layout and a tab selector to HomeHistoryFragment: a refresh reloads the
 * current page, and picking a tab switches the game and restarts paging.
 */
package unnamed;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SheetOwnerCallbacks implements SwipeRefreshLayout.OnChildScrollUpCallback, SwipeRefreshLayout.OnRefreshListener, TabSelectListener {
   public final HomeHistoryFragment host;

   public SheetOwnerCallbacks(HomeHistoryFragment host) {
      this.host = host;
   }

   @Override
   public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
      // A refresh may start only when the list cannot scroll further up, in direction -1.
      return this.host.binding.list.canScrollVertically(-1);
   }

   @Override
   public void onItemSelected(int position) {
      HomeHistoryFragment host = this.host;
      host.selectedGame = (String)host.games.get(position);
      host.resetPaging();
   }

   @Override
   public void onRefresh() {
      HomeHistoryFragment host = this.host;
      // Refresh reloads the page on screen.
      host.loadPage(host.paging.currentPage, true);
   }
}
