/*
 * Handles a tap on the easy panel's add button with a static check-and-add pass over the host's
 * BetSlipFragment. Numbers are read from the two inputs in order, the keypad amount is checked
 * against a snapshot of the limits, and one BetEntry is built and merged into the fragment's bids.
 * Each failed step marks an input or shows an error and stops before the cart changes, so the bids
 * are replaced only after every check passes. On success the panel is cleared and focus goes back
 * to the first input.
 */
package unnamed;

import android.view.View;

import com.belnonix.ui.widget.Field;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The add button of the easy panel (kind 3): checks the typed numbers against the game's fields,
 * the points against the limits and the session, then merges the bid into the cart.
 */
public final class ButtonAction implements View.OnClickListener {
    public final byte kind;
    public final BetController host;

    public ButtonAction(BetController host, byte kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // The host's fragment is cast to BetSlipFragment, so a host holding any other fragment
        // throws ClassCastException here.
        addBet((BetSlipFragment) this.host.fragment);
    }

    /** Does nothing without an easy panel or while a reply is awaited; the first failed check is shown. */
    public static void addBet(BetSlipFragment fragment) {
        MarketBetPanel panel = fragment.easyForm;
        if (panel == null || fragment.awaitingReply) {
            return;
        }
        List<BetOption> fields = panel.bets;
        String[] numbers = new String[2];
        Field[] inputs = {(Field) panel.binding.leftField, (Field) panel.binding.rightField};
        // At most two fields are checked, one per input; with fewer than two fields the unused
        // slot of numbers stays null and is passed as null to newBet.
        for (int i = 0; i < fields.size() && i < 2; i++) {
            BetOption field = fields.get(i);
            String number = inputs[i].getTrimmedText();
            if (number.isEmpty()) {
                fail(fragment, inputs[i], "Enter " + field.label.toLowerCase(Locale.ROOT));
                return;
            }
            // A number must match one of the field's listed values exactly after trimming; for
            // example, a typed "7" passes only if values contains "7".
            if (!field.values.contains(number)) {
                fail(fragment, inputs[i], "That's not a valid " + field.label.toLowerCase(Locale.ROOT));
                return;
            }
            numbers[i] = number;
        }
        // One limits snapshot feeds both the points check and the merge, so both use the same
        // bounds.
        BetLimits limits = fragment.createSnapshot();
        PriceResult price = BidUtils.validatePoints(limits.minPoints, limits.maxPoints, panel.keypad.getText());
        if (price.error != null) {
            fail(fragment, (Field) panel.keypad.slipViews.amountContainer, price.error);
            return;
        }
        RouteInfo game = fragment.game;
        String session = game.pickByMode(fragment.openSessionType, fragment.closeSessionType);
        BetEntry bet = BidUtils.newBet(game.name, numbers[0], numbers[1], session, price.points);
        // The same check as the form: mode 4 games have no sessions.
        if (game.mode != 4 && "open".equals(bet.action) && !fragment.isOpenSessionActive()) {
            fragment.showError("The Open session has closed for this market");
            FeedbackUtils.errorFeedback(view(panel).getContext());
            return;
        }
        // The notice below reports the added count when it is above zero and the updated count
        // otherwise.
        CartResult result = ViewUtils.mergeBids(fragment.bids, Collections.singletonList(bet), limits);
        if (!result.ok) {
            fragment.showError(result.error);
            return;
        }
        fragment.setBids(result.rows, false);
        FeedbackUtils.perform(view(panel).getContext());
        // Fields are cleared only after the cart took the bid, so a refused merge leaves the typed
        // values in place for correction.
        panel.clearFields();
        inputs[0].focusInput();
        fragment.setNotice(new ResultMessage(1, result.added > 0 ? "Added " + BidUtils.pluralize("bid", result.added)
                : "Updated " + BidUtils.pluralize("bid", result.updated)));
    }

    public static View view(MarketBetPanel panel) {
        return panel.root;
    }

    public static void fail(BetSlipFragment fragment, Field field, String message) {
        field.setError(message);
        field.focusInput();
        fragment.showError(message);
    }
}
