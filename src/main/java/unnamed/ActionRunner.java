package unnamed;

/** Runs one of the history screen's paging or date-picker actions, chosen by {@code action}. */
public final class ActionRunner implements Runnable {
  public final byte action;
  public final HomeHistoryFragment fragment;

  public ActionRunner(HomeHistoryFragment fragment, byte action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    byte action = this.action;
    HomeHistoryFragment fragment = this.fragment;
    // Action 0 loads the page before currentPage, 1 the page after it, 2 reloads currentPage, 3
    // opens the date picker with true and any other value with false.
    switch (action) {
      case 0:
        {
          ViewState paging = fragment.paging;
          if (!paging.fetching) {
            int currentPage = paging.currentPage;
            // At page 0 there is no earlier page, so the action does nothing.
            if (currentPage > 0) {
              fragment.loadPage(currentPage - 1, false);
            }
          }

          return;
        }
      case 1:
        {
          ViewState paging = fragment.paging;
          // The next page is requested only while no page is being fetched and hasMore is set.
          if (!paging.fetching && paging.hasMore) {
            fragment.loadPage(paging.currentPage + 1, false);
          }

          return;
        }
      case 2:
        fragment.loadPage(fragment.paging.currentPage, false);
        return;
      case 3:
        fragment.showDatePicker(true);
        return;
      default:
        fragment.showDatePicker(false);
    }
  }
}
