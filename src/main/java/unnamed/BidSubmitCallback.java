/*
 * Routes the outcome of a bet slip network call back into the BetSlipFragment that made it. On
 * failure it clears the fragment's submitting and awaiting flags and maps the exception through
 * ErrorInfo. The result then takes one of three paths: a quiet summary refresh, an error message,
 * or, for the offline code, emptying the bids and showing a message dialog. On success, kind 1
 * stores the matching market entry and redraws the screen. Other kinds apply a BidResponse's
 * balance and limits, validate the slip and, if it passes and is not empty, open a review dialog
 * whose confirm action goes to a BidDialogCallback of kind 2.
 */
package unnamed;

import com.belnonix.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One object handles failures and results. Results with kind 1 are the market lists (the fresh
 * state of this market). Any other kind receives a BidResponse (balance and limits) and opens the
 * review.
 */
public final class BidSubmitCallback implements FailureCallback, SuccessCallback {
    /**
     * Only onResult reads this: 1 selects the market-list branch and any other value the
     * BidResponse branch. onError behaves the same for every kind.
     */
    public final byte kind;
    public final BetSlipFragment fragment;

    public BidSubmitCallback(BetSlipFragment bidFragment, byte b) {
        this.kind = b;
        this.fragment = bidFragment;
    }

    @Override // unnamed.FailureCallback
    public void onError(Exception exc) {
        BetSlipFragment fragment = this.fragment;
        fragment.submitting = false;
        fragment.awaitingReply = false;
        // info.kind drives the three paths below: 1, 2, and every other code.
        ErrorInfo info = ErrorInfo.from(exc, "You're offline \u2014 your bids were not submitted.");
        String message = (String) info.message;
        int code = info.kind;
        if (code != 1) {
            // Code 2 (cancelled) returns early, skipping onSubmitFinished. Every other code
            // reaches it.
            if (code == 2) {
                fragment.updateCartSummary();
                return;
            }
            fragment.updateCartSummary();
            fragment.showError(message);
        } else {
            // Offline: drop the pending bids and tell the user
            fragment.setBids(Collections.EMPTY_LIST, false);
            fragment.updateCartSummary();
            fragment.clearBids();
            fragment.setNotice(ResultMessage.of(message));
            FeedbackUtils.errorFeedback(fragment.requireContext());
            // The dialog is kept in fragment.dialog so the fragment holds a reference to the open
            // dialog.
            fragment.dialog = Dialogs.showMessage(fragment.requireContext(), message, new DismissAction((byte) 20));
        }
        // The cart can be edited again.
        fragment.syncItems();
    }

    @Override // unnamed.SuccessCallback
    public void onResult(Object obj) {
        BetSlipFragment fragment = this.fragment;
        switch (this.kind) {
            case 1: {
                // The fresh entry of this market, from the lists of all markets.
                BidResult fresh = null;
                List markets = (List) obj;
                // The loop never breaks, so if two entries match, the later one wins; with matches
                // at index 1 and 4, fresh ends as the entry at 4.
                for (int i = 0; i < markets.size(); i++) {
                    BidResult m = (BidResult) markets.get(i);
                    if (m.type.equals(fragment.marketId) && m.key.equals(fragment.market.key)) {
                        fresh = m;
                    }
                }
                // The market is stored even when binding is null. Views are only updated while the
                // binding exists.
                if (fresh != null) {
                    fragment.currentMarket = fresh;
                }
                if (fragment.binding != null) {
                    // Both session types are normalized against the same open-session flag, and
                    // the form is then given the normalized close session.
                    fragment.openSessionType = BidCalculator.normalizeSession(fragment.openSessionType, fragment.isOpenSessionActive());
                    fragment.closeSessionType = BidCalculator.normalizeSession(fragment.closeSessionType, fragment.isOpenSessionActive());
                    if (fragment.easyForm != null) {
                        fragment.easyForm.setSession(fragment.closeSessionType, fragment.isOpenSessionActive());
                    }
                    fragment.updateHeader();
                    fragment.rebuildSections();
                    fragment.updateCartSummary();
                }
                return;
            }
            default: {
                RouteInfo bidType = fragment.game;
                BidResponse response = (BidResponse) obj;
                fragment.submitting = false;
                // A null response skips the updates, but validation below still runs against
                // lastResponse, which then holds the value from an earlier call.
                if (response != null) {
                    fragment.lastResponse = response;
                    // The review shows the balance the server has now, and the entries use its
                    // per-bet limits from here on.
                    if (!Double.isNaN(response.balance)) {
                        AppState.clock.setBalance(response.balance);
                    }
                    // The same limits object goes to both forms, so the keypad and the field
                    // controller enforce identical min and max bids.
                    fragment.currencyFormat = CacheLimits.fromBounds(response.minBid, response.maxBid);
                    if (fragment.easyForm != null) {
                        fragment.easyForm.keypad.bindLimits(fragment.currencyFormat);
                    }
                    if (fragment.formController != null) {
                        fragment.formController.values = fragment.currencyFormat;
                        fragment.formController.fieldController.bindLimits(fragment.currencyFormat);
                    }
                    fragment.updateHeader();
                }
                String error = BidValidator.firstError(fragment, fragment.lastResponse,
                        ViewUtils.countBids(fragment.bids).openCount);
                fragment.updateCartSummary();
                if (error != null) {
                    fragment.showError(error);
                } else if (!fragment.bids.isEmpty()) {
                    long total = ViewUtils.totalAmount(fragment.bids);
                    // The value from getServerTime is shown as the current points; with 500 and a
                    // total of 120, After submit shows 380.
                    long points = BetSlipFragment.getServerTime();
                    ArrayList list = new ArrayList<>();
                    list.add(new ReviewRow("Market", fragment.getMarketTitle(), false));
                    list.add(new ReviewRow("Bid type", bidType.title, false));
                    List bids = fragment.bids;
                    int mode = bidType.mode;
                    // Single-session bid types always name the session they belong to
                    boolean showSession = mode == 1 || mode == 3;
                    BidCounts counts = ViewUtils.countBids(bids);
                    int close = counts.closeCount;
                    StringBuilder builder = new StringBuilder();
                    builder.append(bids.size());
                    int open = counts.openCount;
                    // With 5 bids split 3 open and 2 close, this gives "5 (3 Open + 2 Close)".
                    // With 4 close bids and mode 1, the next block gives "4 (Close)". With mode 2
                    // and all open, it stays "4".
                    if (open > 0 && close > 0) {
                        builder.append(" (");
                        builder.append(open);
                        builder.append(" Open + ");
                        builder.append(close);
                        builder.append(" Close)");
                    }
                    if ((open == 0 || close == 0) && showSession) {
                        builder.append(" (");
                        builder.append(close > 0 ? "Close" : "Open");
                        builder.append(')');
                    }
                    list.add(new ReviewRow("Bids", builder.toString(), false));
                    list.add(new ReviewRow("Total points", AppState.formatAmount(total), true));
                    list.add(new ReviewRow("Points now", AppState.formatAmount(points), false));
                    list.add(new ReviewRow("After submit", AppState.formatAmount(points - total), false));
                    fragment.dialog = Dialogs.showReview(fragment.requireContext(), null, null, list,
                            fragment.getString(R.string.bid_review_help),
                            fragment.getString(R.string.bid_confirm_submit),
                            new BidDialogCallback(fragment, (byte) 2));
                }
                return;
            }
        }
    }
}
