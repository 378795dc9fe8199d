/*
 * Handles the results of the withdraw fragment's requests, with the byte kind choosing what
 * success or failure does. On success, kind 0 handles a cash-out reply and issues a follow-up
 * request, 2 applies amount limits, 3 rebuilds the enabled payment methods, and any other kind
 * shows the withdrawal window. On failure, kind 1 reports a failed send and every other kind ends
 * method loading. Each branch sets the fragment's fields before calling its render or update
 * methods.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonix.screens.wallet.AmountField;
import com.belnonix.ui.widget.Banner;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

public final class ResultHandler implements SuccessCallback, FailureCallback {
    public final byte kind;
    public final WalletWithdrawFragment owner;

    public ResultHandler(final WalletWithdrawFragment owner, final byte kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onError(final Exception error) {
        final byte kind = this.kind;
        final WalletWithdrawFragment owner = this.owner;
        switch (kind) {
            case 1: {
                owner.sending = false;
                owner.updateButtons();
                // A cancelled request still clears the sending flag and refreshes the buttons, but
                // shows no banner and gives no feedback.
                if (!(error instanceof CancellationException)) {
                    ((Banner) owner.binding.banner).showMessage(1,
                            error instanceof RequestTimeoutException
                                    ? "We couldn't confirm whether your request went through. Check your passbook before trying again."
                                    : ViewUtils.errorMessage(error));
                    FeedbackUtils.errorFeedback(owner.hostContext());
                }
                return;
            }
            default: {
                owner.loadingMethods = false;
                if (!(error instanceof CancellationException)) {
                    int state = owner.step;
                    // Only from step 1 or 2 does the fragment move to step 2 with the error text.
                    // From any other step the error is dropped once loading is cleared.
                    if (state == 1 || state == 2) {
                        owner.step = 2;
                        owner.statusText = ViewUtils.errorMessage(error);
                        owner.updateButtons();
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onResult(final Object result) {
        final byte kind = this.kind;
        final WalletWithdrawFragment owner = this.owner;
        switch (kind) {
            case 0: {
                final WithdrawResult response = (WithdrawResult) result;
                owner.sending = false;
                owner.updateButtons();
                final String message = response.message;
                // A NaN balance leaves the shared balance as it was.
                if (!Double.isNaN(response.balance)) {
                    AppState.balance.update(response.balance);
                }
                ((Banner) owner.binding.banner).showMessage(3, message.trim().isEmpty() ? "Your cash-out request is in" : message);
                FeedbackUtils.showSavedFeedback(owner.hostContext());
                ((AmountField) owner.binding.amountField).input.setText("");
                // The follow-up request uses a new handler of kind 5. Its success falls to the
                // default branch below, and its failure to the non-send branch of onError.
                owner.request(new LoadingState((byte) 9), new ResultHandler(owner, (byte) 5), new Logger2((byte) 20));
                return;
            }
            case 2: {
                final BidResponse limits = (BidResponse) result;
                // The limits are stored on the fragment before the hint is formatted from them.
                owner.minAmount = limits.minWithdraw;
                owner.maxAmount = limits.maxWithdraw;
                ((AmountField) owner.binding.amountField).setLimitsHint(Formats.formatLimits(owner.minAmount, owner.maxAmount));
                if (!Double.isNaN(limits.balance)) {
                    AppState.balance.update(limits.balance);
                }
                return;
            }
            case 3: {
                final ResultPayload response = (ResultPayload) result;
                owner.loadingMethods = false;
                ArrayList enabled = new ArrayList<>(4);
                ArrayList all = MenuBuilder.buildPaymentOptions(response);
                int size = all.size();
                int index = 0;
                // Keeps only enabled methods, in the order buildPaymentOptions returned them.
                while (index < size) {
                    PaymentOption method = (PaymentOption) all.get(index);
                    index++;
                    if (method.enabled) {
                        enabled.add(method);
                    }
                }
                owner.methodOptions = enabled;
                int enabledCount = enabled.size();
                boolean found = false;
                int position = 0;
                // The loop does not stop at a match; it only records whether the current selection
                // is still among the enabled methods.
                while (position < enabledCount) {
                    PaymentOption method = (PaymentOption) enabled.get(position);
                    position++;
                    if (method.key.equals(owner.selectedMethod)) {
                        found = true;
                    }
                }
                // A selection that is no longer offered falls back to the first enabled method, or
                // to null when none are enabled.
                if (!found) {
                    owner.selectedMethod = !owner.methodOptions.isEmpty() ? ((PaymentOption) owner.methodOptions.get(0)).key : null;
                }
                // Step 4 when at least one method is available, step 3 when none are.
                owner.step = !owner.methodOptions.isEmpty() ? 4 : 3;
                owner.renderMethods();
                owner.updateButtons();
                return;
            }
            default: {
                final WithdrawInfo info = (WithdrawInfo) result;
                if (!Double.isNaN(info.balance)) {
                    AppState.balance.update(info.balance);
                }

                final String from = info.startTime;
                final String to = info.endTime;
                // startTime and endTime must not be null, and an empty one is left out of the
                // text. For example, a start of "10:00" with an empty end gives "Withdrawals
                // accepted from 10:00"; when both are empty there is no text.
                final boolean noStart = from.isEmpty();
                final boolean noEnd = to.isEmpty();
                String text = null;
                if (!noStart || !noEnd) {
                    StringBuilder builder = new StringBuilder("Withdrawals accepted");
                    if (!noStart) {
                        builder.append(" from ").append(from);
                    }

                    if (!noEnd) {
                        builder.append(" to ").append(to);
                    }

                    text = builder.toString();
                }

                // Without text, infoText and the row stay as they were. With text, infoText is set
                // even when the binding is gone, and the row is updated only while the binding
                // exists.
                if (text != null) {
                    owner.infoText = text;
                    ColumnNames binding = owner.binding;
                    if (binding != null) {
                        LinearLayout infoRow = (LinearLayout) binding.windowNote;
                        infoRow.setVisibility(View.VISIBLE);
                        TextView infoLabel = (TextView) owner.binding.windowText;
                        infoLabel.setText(owner.infoText);
                    }
                }

                return;
            }
        }
    }
}
