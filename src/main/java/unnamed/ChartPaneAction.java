package unnamed;

import com.belnonix.screens.home.ChartPane;

/**
 * Chart pane actions. 0 retries the first page, 1 asks for the next page (the chart's load-more),
 * and 2 is that page's result for load requestId: its rows are added below the shown ones.
 */
public final class ChartPaneAction implements Runnable, SuccessCallback {
    public final ChartPane pane;
    public final byte kind;
    public final int requestId;

    public ChartPaneAction(ChartPane pane, byte kind) {
        this(pane, 0, kind);
    }

    public ChartPaneAction(ChartPane pane, int requestId, byte kind) {
        this.pane = pane;
        this.requestId = requestId;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            pane.reload(true);
            return;
        }
        // loadState: hasMore says more pages may exist, fetching that one is being fetched,
        // currentPage is the last page shown.
        ViewState state = pane.loadState;
        if (state.fetching || !state.hasMore || pane.request == null || pane.chartModel == null) {
            return;
        }
        state.fetching = true;
        pane.chartModel.reload(true, true);
        int seq = state.requestId;
        pane.loader.submit(new ChartCallable(pane.request, state.currentPage + 1),
                new ChartPaneAction(pane, seq, (byte) 2), new ChartResultHandler(pane, seq, (byte) 2));
    }

    @Override
    public void onResult(Object result) {
        ViewState state = pane.loadState;
        // A page of an earlier load, or one arriving after the chart was dropped, is ignored.
        if (requestId != state.requestId || pane.chartData == null || pane.chartModel == null) {
            return;
        }
        ListingSection page = (ListingSection) result;
        state.fetching = false;
        state.currentPage++;
        state.hasMore = page != null && !page.rows.isEmpty();
        if (page != null) {
            pane.chartData.rows.addAll(page.rows);
        }
        pane.chartModel.reload(state.hasMore, false);
    }
}
