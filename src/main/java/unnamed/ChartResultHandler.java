/*
 * Completion callback for a ChartPane load: onResult installs a ListingSection and builds the
 * chart view, and onError reports the failure. Each handler keeps the request id it was created
 * with and acts only while that still equals chartPane.loadState.requestId, so results from
 * superseded requests are dropped. In onError, kind 1 handles a failed load of the whole pane. Any
 * other kind clears the fetching flag and reloads the existing chart model.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnonix.screens.home.ChartPane;
import com.belnonix.ui.widget.Banner;
import com.belnonix.ui.widget.StateLayout;

import java.util.ArrayList;

public final class ChartResultHandler implements SuccessCallback, FailureCallback {
    /**
     * Only onError reads kind; onResult behaves the same for every kind.
     */
    public final byte kind;
    public final ChartPane pane;
    public final int requestId;

    public ChartResultHandler(ChartPane pane, int requestId, byte kind) {
        this.kind = kind;
        this.pane = pane;
        this.requestId = requestId;
    }

    @Override
    public void onError(Exception e) {
       byte kind = this.kind;
       int requestId = this.requestId;
       ChartPane chartPane = this.pane;
       switch (kind) {
           case 1: {
               int index = ChartPane.defaultIndex;
               PinRowBinding pinSetupViews = chartPane.views;
               // Ignore results of an outdated request
               if (requestId == chartPane.loadState.requestId) {
                   ((SwipeRefreshLayout) pinSetupViews.pull).setRefreshing(false);
                   // An AuthException stops the refresh spinner but shows no message.
                   if (!(e instanceof AuthException)) {
                       // With no chart data yet the whole pane switches to an error state carrying
                       // a kind-0 ChartPaneAction. Once data exists only a banner appears, so the
                       // chart stays visible.
                       if (chartPane.chartData == null) {
                           StateLayout stateLayout = (StateLayout) pinSetupViews.state;
                           String message = ViewUtils.errorMessage(e);
                           stateLayout.showError(new ChartPaneAction(chartPane, (byte) 0), message);
                       } else {
                           ((Banner) pinSetupViews.note).showMessage(1, ViewUtils.errorMessage(e));
                       }
                   }
               }
               return;
           }
           default: {
               int index = ChartPane.defaultIndex;
               ViewState viewState = chartPane.loadState;
               // A stale id leaves everything unchanged, including the fetching flag.
               if (requestId == viewState.requestId) {
                   viewState.fetching = false;
                   chartPane.chartModel.reload(viewState.hasMore, false);
                   if (!(e instanceof AuthException)) {
                       ((Banner) chartPane.views.note).showMessage(1, ViewUtils.errorMessage(e));
                   }
               }
               return;
           }
       }
    }

    @Override
    public void onResult(Object obj) {
        ListingSection listingSection = (ListingSection) obj;
        int index = ChartPane.defaultIndex;
        ChartPane chartPane = this.pane;
        PinRowBinding pinSetupViews = chartPane.views;
        ViewState viewState = chartPane.loadState;
        if (this.requestId == viewState.requestId) {
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) pinSetupViews.pull;
            ViewGroup frameLayout = (FrameLayout) pinSetupViews.holder;
            swipeRefreshLayout.setRefreshing(false);
            ChartPane chartPane2 = this.pane;
            chartPane2.chartData = listingSection;
            ArrayList rows = listingSection.rows;
            String sectionTitle = listingSection.title;
            // hasMore follows whether this section returned any rows; for example, 0 rows sets it
            // to false.
            viewState.hasMore = rows.size() > 0;
            StateLayout stateLayout = (StateLayout) chartPane2.views.state;
            TextView textView = (TextView) chartPane2.views.heading;
            // The old chart view is removed and chartModel cleared before the empty/content
            // choice, so an empty result never leaves a previous chart on screen.
            frameLayout.removeAllViews();
            chartPane2.chartModel = null;
            // A non-null query wins over the section title as the heading, and an empty heading
            // hides the TextView.
            String heading = chartPane2.query;
            if (heading == null) {
                heading = chartPane2.chartData.title;
            }
            if (chartPane2.chartData.rows.isEmpty()) {
                textView.setVisibility(View.GONE);
                chartPane2.updateEmptyVisibility();
                stateLayout.showEmpty();
            } else {
                stateLayout.showOnly(null);
                textView.setText(heading);
                textView.setVisibility(!heading.isEmpty() ? View.VISIBLE : View.GONE);
                chartPane2.updateEmptyVisibility();
                ChartPane chartPane3 = this.pane;
                ChartTableView chartView = new ChartTableView(chartPane3.getContext(), chartPane3.chartData, new ChartPaneAction(chartPane3, (byte) 1));
                chartPane3.chartModel = chartView;
                chartView.reload(viewState.hasMore, false);
                ChartPane chartPane4 = this.pane;
                frameLayout.addView(chartPane4.chartModel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
            // The section title also becomes the host ChartFragment's title and toolbar label, but
            // only if the pane has a scrollHelper and the title is non-empty. The label is left
            // alone when the toolbar binding is null.
            if (chartPane2.scrollHelper != null && !sectionTitle.isEmpty()) {
                ChartFragment chartFragment = (ChartFragment) chartPane2.scrollHelper.target;
                chartFragment.title = sectionTitle;
                BaseBinding pinSetupViews2 = chartFragment.toolbar;
                if (pinSetupViews2 != null) {
                    pinSetupViews2.label.setText(sectionTitle);
                }
            }
        }
    }
}
