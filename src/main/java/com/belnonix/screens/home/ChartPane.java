/*
 * A vertical pane that shows chart pages, with a header row holding a back button and a heading, a
 * banner note, pull-to-refresh and a state layout. The constructor inflates the layout and binds
 * the seven children, and fails with the resource name of the first view it can't find. reload,
 * reset and onDetachedFromWindow all increment loadState.requestId and reset paging. reload hands
 * the new id to both result handlers as seq. The caller must set loader, and usually request,
 * before reload is called.
 */
package com.belnonix.screens.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnonix.R;
import com.belnonix.ui.widget.Banner;
import com.belnonix.ui.widget.StateLayout;

import unnamed.ChartTableView;
import unnamed.ChartPullHandler;
import unnamed.MultiCallback;
import unnamed.ChartResultHandler;
import unnamed.Errors;
import unnamed.GameChartLoader;
import unnamed.ListingSection;
import unnamed.Navigator;
import unnamed.PinRowBinding;
import unnamed.TaskCallable;
import unnamed.TaskSubmitter;
import unnamed.ViewFinder;
import unnamed.ViewState;

public final class ChartPane extends LinearLayout {

    /**
     * Holds the seven bound children; it is assigned only on the constructor's single returning
     * path.
     */
    public final PinRowBinding views;
    /** Shared page-load state. */
    public final ViewState loadState = new ViewState();
    /**
     * Runs the page loads on the screen: the ChartFragment's runAsync for a market's chart,
     * ComponentHolder(fragment) on the charts screen.
     */
    public TaskSubmitter loader;
    /**
     * Passed to the TaskCallable on each reload; reset sets it to null.
     */
    public GameChartLoader request;
    public ListingSection chartData;
    public ChartTableView chartModel;
    public String query;
    /** Carries the ChartFragment whose title follows the chart's; null on the charts screen. */
    public MultiCallback scrollHelper;
    /** The first chart page. */
    public static final int defaultIndex = 0;

    public ChartPane(Context context, AttributeSet attrs) {
        super(context, attrs);
        // hasMore starts true, which is the same value reload, reset and detach put back.
        loadState.hasMore = true;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.home_chart_pane, this);
        // missingId always holds the id being looked up. If back and head_row are found but
        // heading is not, it ends as R.id.heading and the failure names that view.
        int missingId = R.id.back;
        TextView back = (TextView) ViewFinder.findById(this, R.id.back);
        if (back != null) {
            missingId = R.id.head_row;
            LinearLayout headRow = (LinearLayout) ViewFinder.findById(this, R.id.head_row);
            if (headRow != null) {
                missingId = R.id.heading;
                TextView heading = (TextView) ViewFinder.findById(this, R.id.heading);
                if (heading != null) {
                    missingId = R.id.holder;
                    FrameLayout holder = (FrameLayout) ViewFinder.findById(this, R.id.holder);
                    if (holder != null) {
                        missingId = R.id.note;
                        Banner note = (Banner) ViewFinder.findById(this, R.id.note);
                        if (note != null) {
                            missingId = R.id.pull;
                            SwipeRefreshLayout pull = (SwipeRefreshLayout) ViewFinder.findById(this, R.id.pull);
                            if (pull != null) {
                                missingId = R.id.state;
                                StateLayout state = (StateLayout) ViewFinder.findById(this, R.id.state);
                                if (state != null) {
                                    this.views = new PinRowBinding(back, headRow, heading, holder, note, pull, state);
                                    pull.setColorSchemeResources(R.color.brand);
                                    // Two separate ChartPullHandler instances serve as the refresh
                                    // listener and as the child-scroll-up callback.
                                    pull.setOnRefreshListener(new ChartPullHandler(this));
                                    pull.setOnChildScrollUpCallback(new ChartPullHandler(this));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        Errors.fail("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
        // Every path that returns must assign the final views field. If fail ever returns, this
        // throws NullPointerException.
        throw null;
    }

    public final void reload(boolean forceFresh) {
        // Pre-increment: with requestId at 4, it becomes 5 and seq is 5, so any load submitted
        // earlier carries a smaller seq than this one.
        int seq = ++loadState.requestId;
        loadState.currentPage = 0;
        loadState.hasMore = true;
        loadState.fetching = false;
        // The request is captured now, so a later change to the field does not affect this
        // submission.
        GameChartLoader forRequest = request;
        Banner note = (Banner) views.note;
        SwipeRefreshLayout pull = (SwipeRefreshLayout) views.pull;

        note.hide();

        // A forced refresh clears the shown chart and puts up the loading state without the pull
        // spinner. Otherwise the current chart stays on screen and the spinner shows progress.
        if (forceFresh) {
            // Explicit refresh: drop the shown chart and show the loading state.
            chartData = null;
            chartModel = null;
            ((FrameLayout) views.holder).removeAllViews();
            ((TextView) views.heading).setVisibility(GONE);
            updateEmptyVisibility();
            ((StateLayout) views.state).showLoading();
            pull.setRefreshing(false);
        } else {
            // Otherwise the pull indicator carries the progress.
            pull.setRefreshing(true);
        }
        // Both handlers carry the same seq and differ only in their byte variant. loader must be
        // non-null here.
        loader.submit(new TaskCallable(forRequest, (byte) 0),
                new ChartResultHandler(this, seq, (byte) 0), new ChartResultHandler(this, seq, (byte) 1));
    }

    /**
     * Puts back the same paging state as reload and also clears the request, chart and views, but
     * submits no load.
     */
    public final void reset() {
        loadState.requestId++;
        loadState.currentPage = 0;
        loadState.hasMore = true;
        loadState.fetching = false;
        request = null;
        chartData = null;
        chartModel = null;
        ((FrameLayout) views.holder).removeAllViews();
        ((Banner) views.note).hide();
        ((TextView) views.heading).setVisibility(GONE);
        updateEmptyVisibility();
        ((SwipeRefreshLayout) views.pull).setRefreshing(false);
    }

    /** Hide the header row when neither the back nor the heading shows. */
    public final void updateEmptyVisibility() {
        // The row is visible if either child is visible; for example, with back GONE and heading
        // VISIBLE the row shows.
        boolean hasChild = false;
        if (views.back.getVisibility() == VISIBLE) hasChild = true;
        if (((TextView) views.heading).getVisibility() == VISIBLE) hasChild = true;
        ((LinearLayout) views.headRow).setVisibility(hasChild ? VISIBLE : GONE);
    }

    /** Header back action; null hides the button. */
    public void setBack(Runnable onBack) {
        // After either branch, the header row visibility is recomputed.
        if (onBack == null) {
            views.back.setVisibility(GONE);
        } else {
            views.back.setVisibility(VISIBLE);
            Navigator.bindClick(views.back, onBack);
        }
        updateEmptyVisibility();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Detaching bumps requestId, so a load started before detach now holds an older seq.
        loadState.requestId++;
        loadState.currentPage = 0;
        loadState.hasMore = true;
        loadState.fetching = false;
        super.onDetachedFromWindow();
    }
}
