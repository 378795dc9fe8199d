/*
 * Submits the bet form as bids on the slip. submit() reads the fragment's form, game and limits,
 * asks the game's BetType for point assignments, checks the points, the open session and the merge
 * with the existing bids, and ends with either one error or a success path. On success the slip is
 * replaced with the merged rows, the form is reset to defaults with persistent keys kept, focus is
 * moved and a notice is shown. onSubmit() writes to the same fragment state, storing the bulk note
 * and clearing that notice.
 */
package unnamed;

import com.belnonix.ui.widget.Field;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class BetSubmitter implements SlipCallback {

    public final BetSlipFragment fragment;

    public BetSubmitter(BetSlipFragment fragment) {
        this.fragment = fragment;
    }

    /** The bulk points were changed: they are kept for the bulk cells, and the notice goes. */
    @Override
    public void onSubmit(String amount) {
        this.fragment.bulkNote = amount;
        this.fragment.setNotice(null);
    }

    public void submit() {
        BetSlipFragment fragment = this.fragment;

        // Returns without any message when no form is attached or a previous reply is still
        // awaited, so repeated submits do nothing.
        if (fragment.formController == null || fragment.awaitingReply) {
            return;
        }

        RouteInfo game = fragment.game;
        String gameName = game.name;
        BetType bidType = (BetType) GameTypes.gameTypes.get(gameName);

        BidFormView form = fragment.formController;
        BetValues values = form.formState;
        String openSession = fragment.openSessionType;
        String rawPoints = form.fieldController.getText();
        boolean openSessionActive = fragment.isOpenSessionActive();
        BetLimits snapshot = fragment.createSnapshot();
        List<BetEntry> currentBids = fragment.bids;

        // The evaluation result carries two things: a non-null tag is an error message, and
        // otherwise the target is the list of ResourceKey assignments to turn into bids.
        ConfigSnapshot pointAssignments = bidType.evaluate(values);

        BidSlipViews result;
        // An evaluation error wins over every later check, so the points text is only validated
        // once the form values are accepted.
        final String lock = (String) pointAssignments.tag;
        if (lock != null) {
            result = BidSlipViews.failure(lock);
        } else {
            // Parses the raw text against the snapshot's min and max; on success the parsed value
            // is in points, and otherwise error holds the message.
            PriceResult priceResult = BidUtils.validatePoints(snapshot.minPoints, snapshot.maxPoints, rawPoints);

            if (priceResult.error != null) {
                result = BidSlipViews.failure(priceResult.error);
            } else {
                String session = game.pickByMode(openSession, "open");
                // Rejects when mode is not 4, the session resolves to "open", and
                // isOpenSessionActive() returns false. Mode 4 always skips this check.
                boolean openSessionClosed = game.mode != 4 && "open".equals(session) && !openSessionActive;
                if (openSessionClosed) {
                    result = BidSlipViews.failure("The Open session has closed for this market");
                } else {
                    List<ResourceKey> amounts = (List<ResourceKey>) pointAssignments.target;
                    long maxAmount = priceResult.points;
                    ArrayList<BetEntry> pending = new ArrayList<>(amounts.size());
                    int num = amounts.size();
                    // Builds one bid per assignment, in list order.
                    for (int i = 0, cart = i; i < num; i = cart + 1) {
                        cart = i;
                        ResourceKey assignment = (ResourceKey) amounts.get(cart);
                        // Every bid gets the same resolved session and the same validated points;
                        // only type, key and detail come from the assignment.
                        BetEntry bid = BidUtils.newBet(
                                assignment.type,
                                assignment.key,
                                assignment.detail,
                                session,
                                maxAmount
                        );
                        pending.add(bid);
                    }
                    List<BetEntry> pending2 = Collections.unmodifiableList(pending);
                    // Merging is checked against the limits snapshot taken before evaluation; it
                    // reports how many bids were added and updated and returns the full resulting
                    // rows.
                    CartResult mergeResult = ViewUtils.mergeBids(currentBids, pending2, snapshot);
                    int added = mergeResult.added;
                    int updated = mergeResult.updated;

                    if (!mergeResult.ok) {
                        result = BidSlipViews.failure(mergeResult.error);
                    } else {
                        // For example, 2 added and 1 updated gives "Added …, updated …", with
                        // "updated" in lower case because it follows the first segment; if both
                        // counts are zero the message is empty.
                        List<String> segments = new ArrayList<>(2);
                        if (added > 0) {
                            segments.add("Added ".concat(BidUtils.pluralize("bid", added)));
                        }
                        if (updated > 0) {
                            String updateLabel = added > 0
                                    ? "updated "
                                    : "Updated ";

                            segments.add(updateLabel.concat(BidUtils.pluralize("bid", updated)));
                        }

                        List<BetEntry> entries = mergeResult.rows;
                        StringBuilder joined = new StringBuilder();
                        int nSegments = segments.size();
                        for (int si = 0; si < nSegments; ++si) {
                            if (si > 0) joined.append(", ");
                            joined.append((String) segments.get(si));
                        }

                        String message = joined.toString();

                        // A null first slot means success; the second slot is the notice text and
                        // the third is the merged rows.
                        result = new BidSlipViews(null, message, entries, (byte) 1);
                    }
                }
            }
        }

        String errorMessage = (String) result.first;
        if (errorMessage != null) {
            fragment.showError(errorMessage);
        } else {
            fragment.setBids((List<BetEntry>) result.third, false);
            FeedbackUtils.perform(fragment.requireHost());
            BidFormView formController = fragment.formController;
            AmountPanel formPanel = formController.fieldController;
            BetType gameInfo2 = formController.store;
            BetValues currentValues = formController.formState;
            // Start from the defaults and carry over the values of persistent keys
            BetValues defaults = gameInfo2.defaultValues();
            // Keys are taken from the defaults, so a persistent key that is missing from the
            // defaults is never carried over; put returns a new BetValues, which is why defaults
            // is reassigned.
            for (String key : (Set<String>) defaults.values.keySet()) {
                if (gameInfo2.persistentKeys.contains(key)) {
                    defaults = defaults.put(currentValues.values.get(key), key);
                }
            }
            formController.formState = defaults;
            // The amount field is cleared while rendering is true, and the flag is reset before
            // render() runs.
            formController.rendering = true;
            ((Field) formPanel.slipViews.amountContainer).setText("");
            formController.rendering = false;
            formController.render();
            // Focus goes to the first text field of the form, or to the amount field when the form
            // has none.
            if (!formController.textFields.isEmpty()) {
                ((Field) formController.textFields.get(0)).focusInput();
            } else {
                ((Field) formPanel.slipViews.amountContainer).focusInput();
            }
            // Kind 1 marks a success notice; it replaces whatever notice was set before.
            ResultMessage notice = new ResultMessage(1, (String) result.second);
            fragment.setNotice(notice);
        }
    }
}
