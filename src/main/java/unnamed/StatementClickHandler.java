package unnamed;

/** Passbook actions: 0 previous page, 1 next page, 2 and 3 retry the current page. */
public final class StatementClickHandler implements Runnable {
    public final HistoryFragment fragment;
    public final byte action;

    public StatementClickHandler(HistoryFragment fragment, byte action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void run() {
        HistoryFragment fragment = this.fragment;
        switch (action) {
            case 0:
                fragment.loadPage(fragment.page - 1);
                return;
            case 1:
                // Only offered while a later page exists.
                if (fragment.hasNext) fragment.loadPage(fragment.page + 1);
                return;
            default:
                fragment.loadPage(fragment.page);
        }
    }
}
