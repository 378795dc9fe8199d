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
    // Action 0 loads the page before endPosition, 1 the page after it, 2 reloads endPosition, 3
    // opens the date picker with true and any other value with false.
    switch (action) {
      case 0:
        {
          ViewState paging = fragment.paging;
          if (!paging.isComplete) {
            int endPosition = paging.endPosition;
            // At position 0 there is no earlier page, so the action does nothing.
            if (endPosition > 0) {
              fragment.loadPage(endPosition - 1, false);
            }
          }

          return;
        }
      case 1:
        {
          ViewState paging = fragment.paging;
          // The next page is requested only while paging is not complete and isLoading is set.
          if (!paging.isComplete && paging.isLoading) {
            fragment.loadPage(paging.endPosition + 1, false);
          }

          return;
        }
      case 2:
        fragment.loadPage(fragment.paging.endPosition, false);
        return;
      case 3:
        fragment.showDatePicker(true);
        return;
      default:
        fragment.showDatePicker(false);
    }
  }
}
