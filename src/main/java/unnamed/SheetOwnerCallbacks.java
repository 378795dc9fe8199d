package unnamed;

public final class SheetOwnerCallbacks implements ScrollUpCallback, RefreshCallback, PositionSelectedCallback {
   public final HomeHistoryFragment host;

   public SheetOwnerCallbacks(HomeHistoryFragment host) {
      this.host = host;
   }

   @Override
   public boolean canScrollUp() {
      // -1 asks whether the list can still scroll toward its top.
      return this.host.binding.historyList.canScrollVertically(-1);
   }

   @Override
   public void onItemSelected(int position) {
      HomeHistoryFragment host = this.host;
      // position must index into host.games.
      host.selectedGame = (String)host.games.get(position);
      host.resetPaging();
   }

   @Override
   public void onRefresh() {
      HomeHistoryFragment host = this.host;
      // Refresh reloads from paging.startPage.
      host.loadPage(host.paging.startPage, true);
   }
}
