package unnamed;

import com.belnonix.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One object handles failures and results. Results with kind 1 are MarketStatus. Any other kind
 * receives a BidResponse.
 */
public final class BidSubmitCallback implements FailureCallback, ErrorCallback2 {
    public final byte kind;
    public final BidFragment fragment;

    public BidSubmitCallback(BidFragment bidFragment, byte b) {
        this.kind = b;
        this.fragment = bidFragment;
    }

    @Override // unnamed.FailureCallback
    public void onError(Exception exc) {
        BidFragment fragment = this.fragment;
        // These run on every failure, so each branch below starts with no submission in progress.
        fragment.submitting = false;
        fragment.hideProgress();
        ErrorInfo info = ErrorInfo.from(exc, "You're offline \u2014 your bids were not submitted.");
        String message = (String) info.message;
        int code = ErrorKinds.code(info.kind);
        if (code != 1) {
            // Code 2 returns early, skipping onSubmitFinished and the reset of the pending
            // request. Every other code reaches both.
            if (code == 2) {
                fragment.updateSubmitState();
                return;
            }
            fragment.updateSubmitState();
            fragment.showError(message);
        } else {
            // Offline: drop the pending bids and tell the user
            fragment.bids = Collections.EMPTY_LIST;
            fragment.pendingChanges = false;
            fragment.renderBids();
            fragment.updateSubmitState();
            fragment.clearInputs();
            fragment.showBanner(Banners.fromMessage(message));
            Alerts.signal(fragment.requireContext());
            Dialogs.showMessage(fragment.requireContext(), message, new DismissAction((byte) 20));
        }
        fragment.onSubmitFinished();
        fragment.setPendingRequest(null);
    }

    @Override // unnamed.ErrorCallback2
    public void onResult(Object obj) {
        BidFragment fragment = this.fragment;
        switch (this.kind) {
            case 1: {
                MarketStatus status = (MarketStatus) obj;
                MarketTimes times = MarketTimes.of(status.openTime, status.closeTime);
                // Times are stored even when binding is null. Views are only updated while the
                // binding exists, and each panel is null-checked because it may not have been
                // built.
                fragment.marketTimes = times;
                if (fragment.binding != null) {
                    QuickEntryPanel quickEntryPanel = fragment.quickEntryPanel;
                    if (quickEntryPanel != null) {
                        quickEntryPanel.timingView.setTimes(times);
                    }
                    GridPanel gridPanel = fragment.gridPanel;
                    if (gridPanel != null) {
                        gridPanel.times = times;
                        gridPanel.timingView.setTimes(times);
                        gridPanel.refresh();
                    }
                    HeaderAdapter headerAdapter = fragment.headerAdapter;
                    if (headerAdapter != null) {
                        headerAdapter.times = times;
                        // Only the first header row is refreshed.
                        headerAdapter.observers.notifyRangeChanged(0, 1);
                    }
                    PickerPanel pickerPanel = fragment.pickerPanel;
                    if (pickerPanel != null) {
                        ((TimingView) pickerPanel.timingView).setTimes(times);
                    }
                    fragment.renderBids();
                }
                return;
            }
            default: {
                BidType bidType = fragment.bidType;
                BidResponse response = (BidResponse) obj;
                fragment.validating = false;
                // A null response falls back to lastResponse.
                String error = BidValidator.firstError(response == null ? fragment.lastResponse : response,
                        BidMath.countSessions(fragment.bids).open);
                fragment.updateSubmitState();
                if (error != null) {
                    fragment.showError(error);
                } else if (!fragment.bids.isEmpty()) {
                    long total = BidMath.totalPoints(fragment.bids);
                    long points = BidFragment.currentPoints();
                    ArrayList list = new ArrayList<>();
                    list.add(new ReviewRow("Market", fragment.marketName(), false));
                    list.add(new ReviewRow("Bid type", bidType.name, false));
                    List bids = fragment.bids;
                    int mode = bidType.sessionMode;
                    // Single-session bid types always name the session they belong to
                    boolean showSession = mode == 1 || mode == 3;
                    SessionCounts counts = BidMath.countSessions(bids);
                    int close = counts.close;
                    StringBuilder builder = new StringBuilder();
                    builder.append(bids.size());
                    int open = counts.open;
                    // For example, 5 bids with 3 open and 2 close give "5 (3 Open + 2 Close)".
                    if (open > 0 && close > 0) {
                        builder.append(" (");
                        builder.append(open);
                        builder.append(" Open + ");
                        builder.append(close);
                        builder.append(" Close)");
                    }
                    // For example, 4 bids that are all close give "4 (Close)". When close is 0,
                    // the label is "Open".
                    if ((open == 0 || close == 0) && showSession) {
                        builder.append(" (");
                        builder.append(close > 0 ? "Close" : "Open");
                        builder.append(')');
                    }
                    list.add(new ReviewRow("Bids", builder.toString(), false));
                    list.add(new ReviewRow("Total points", Points.format(total), true));
                    list.add(new ReviewRow("Points now", Points.format(points), false));
                    // This value is negative when total exceeds the current points. Nothing here
                    // prevents that.
                    list.add(new ReviewRow("After submit", Points.format(points - total), false));
                    Dialogs.showReview(fragment.requireContext(), null, null, list,
                            fragment.getString(R.string.bid_review_help),
                            fragment.getString(R.string.bid_confirm_submit),
                            new BidDialogCallback(fragment, (byte) 2));
                }
                return;
            }
        }
    }
}
