/*
 * Shows a chart screen for one bid result. The constructor picks a title, and createView inflates
 * a ChartPane and wires its async loader and scroll callback. loadChartIfReady hands the pane a
 * GameChartLoader and a history query once the pane exists. needsLoad and chartPane are shared
 * state: a view loads at most once, and onReset clears both so the next view loads again.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnonix.R;
import com.belnonix.screens.home.ChartPane;

public final class ChartFragment extends PushedScreenFragment {

    public final BidResult args;

    public boolean needsLoad = true;
    public ChartPane chartPane;

    public String title;


    public ChartFragment(BidResult args) {
        this.args = args;

        String type = args.type;
        String name = args.name;
        // For type "main" the title is the result's name. For other types it comes from looking up
        // the type. A null or empty value leaves title null, and getTitle then falls back to a
        // string resource.
        if ("main".equals(type)) {
            this.title = (name == null || name.isEmpty()) ? null : name;
        } else {
            String lookup = CommonUtils.lookupOrEmpty(args.type);
            this.title = lookup.isEmpty() ? null : lookup;
        }

    }


    @Override
    public final void loadChartIfReady() {
        // Runs only when a load is pending and createView has set the pane. Clearing needsLoad
        // first keeps repeat calls from reloading.
        if (this.needsLoad && this.chartPane != null) {
            this.needsLoad = false;
            BidResult bidResult = this.args;
            GameChartLoader emptyChartLoader;
            // Main results load by the result key with byte 1; all other results load by their
            // type with byte 0.
            if ("main".equals(bidResult.type)) {
                String gameId = bidResult.key;
                emptyChartLoader = new GameChartLoader(gameId, (byte) 1);
            } else {
                String str = bidResult.type;
                emptyChartLoader = new GameChartLoader(str, (byte) 0);
            }
            ChartPane chartPane = this.chartPane;
            String home_charts_history = getString(R.string.home_charts_history);
            chartPane.request = emptyChartLoader;
            chartPane.query = home_charts_history;
            chartPane.reload(true);
        }
    }


    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        ChartPane chartPane = (ChartPane) inflater.inflate(R.layout.home_game_chart, container, false);
        this.chartPane = chartPane;

        // The pane's loader is this fragment's runAsync, so the pane's loading work is submitted
        // through the fragment.
        TaskSubmitter taggedHolder = this::runAsync;
        MultiCallback multiCallback = new MultiCallback(this, (byte) 3);
        chartPane.loader = taggedHolder;
        chartPane.scrollHelper = multiCallback;

        return chartPane;
    }


    @Override
    public final String getTitle() {
        String string;
        String str = this.title;
        if (str != null) {
            return str;
        }
        // Reached only when the constructor left title null; for example, a main result with an
        // empty name gets home_charts_game_result.
        boolean isMain = "main".equals(this.args.type);
        if (isMain) {
            string = getString(R.string.home_charts_game_result);
        } else {
            string = getString(R.string.home_charts_title);
        }
        return string;
    }


    @Override
    public final void onReset() {
        // Dropping the pane and setting needsLoad again means that after the next createView,
        // loadChartIfReady reloads the chart.
        this.needsLoad = true;
        this.chartPane = null;
        super.onReset();
    }
}
