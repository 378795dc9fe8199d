package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonix.screens.wallet.AmountField;
import com.belnonix.ui.widget.Banner;

import java.util.ArrayList;

/**
 * kind picks the request being answered. kind 5 falls to the default branches and receives
 * WithdrawInfo.
 */
public final class ResultHandler implements ErrorCallback2, FailureCallback {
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
                // Cancellation clears the sending flag but shows no banner and gives no feedback.
                if (!(error instanceof CancelledException)) {
                    ((Banner) owner.binding.banner).show(1,
                            error instanceof UnconfirmedRequestException
                                    ? "We couldn't confirm whether your request went through. Check your passbook before trying again."
                                    : ViewUtils.errorMessage(error));
                    Feedback.error(owner.hostContext());
                }
                return;
            }
            default: {
                owner.loadingMethods = false;
                if (!(error instanceof CancelledException)) {
                    int state = owner.state;
                    // Only the loading and error states move to the error state. Any other state
                    // keeps its content.
                    if (state == 1 || state == 2) {
                        owner.state = 2;
                        owner.errorText = ErrorText.describe(error);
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
                // A NaN balance means the response carries none, so the stored balance stays as it
                // is.
                if (!Double.isNaN(response.balance)) {
                    AppState.balance.update(response.balance);
                }
                ((Banner) owner.binding.banner).show(3, message.trim().isEmpty() ? "Your cash-out request is in" : message);
                Feedback.success(owner.hostContext());
                ((AmountField) owner.binding.amountField).input.setText("");
                // Clears the amount and reloads withdrawal info after a successful send.
                owner.request(new WalletCall((byte) 9), new ResultHandler(owner, (byte) 5), new Logger2((byte) 20));
                return;
            }
            case 2: {
                final BidResponse limits = (BidResponse) result;
                owner.minAmount = limits.minAmount;
                owner.maxAmount = limits.maxAmount;
                ((AmountField) owner.binding.amountField).setLimitsHint(Formats.limitsHint(owner.minAmount, owner.maxAmount));
                if (!Double.isNaN(limits.balance)) {
                    AppState.balance.update(limits.balance);
                }
                return;
            }
            case 3: {
                final MethodsResponse response = (MethodsResponse) result;
                owner.loadingMethods = false;
                ArrayList enabled = new ArrayList<>(4);
                ArrayList all = MethodParser.parse(response);
                int size = all.size();
                int index = 0;
                while (index < size) {
                    PayoutMethod method = (PayoutMethod) all.get(index);
                    index++;
                    if (method.enabled) {
                        enabled.add(method);
                    }
                }
                owner.methods = enabled;
                int enabledCount = enabled.size();
                boolean found = false;
                int position = 0;
                // The selection is kept if its id is still among the enabled methods. Otherwise it
                // moves to the first method, or to null when none are enabled.
                while (position < enabledCount) {
                    PayoutMethod method = (PayoutMethod) enabled.get(position);
                    position++;
                    if (method.id.equals(owner.selectedMethodId)) {
                        found = true;
                    }
                }
                if (!found) {
                    owner.selectedMethodId = !owner.methods.isEmpty() ? ((PayoutMethod) owner.methods.get(0)).id : null;
                }
                // State 4 has methods to show and state 3 has none.
                owner.state = !owner.methods.isEmpty() ? 4 : 3;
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
                final boolean noStart = from.isEmpty();
                final boolean noEnd = to.isEmpty();
                String text = null;
                // Builds for example "Withdrawals accepted from 10:00 to 18:00", dropping
                // whichever end is empty. When both are empty, the info row is left untouched.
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

                if (text != null) {
                    owner.infoText = text;
                    WithdrawBinding binding = owner.binding;
                    // With no binding the text is only stored in infoText, and the row is not
                    // updated.
                    if (binding != null) {
                        LinearLayout infoRow = (LinearLayout) binding.infoRow;
                        infoRow.setVisibility(View.VISIBLE);
                        TextView infoLabel = (TextView) owner.binding.infoLabel;
                        infoLabel.setText(owner.infoText);
                    }
                }

                return;
            }
        }
    }
}
