package unnamed;

import com.belnonix.ui.widget.Field;

/**
 * The points entry of a bid section (bid_amount_panel): its Field shows the per-bet limits, and
 * onSubmit runs after each change. Kind 6 is a points panel of BetSlipFragment, 9 the
 * amount of the disawar card.
 */
public final class AmountPanel {
    public final byte kind;
    public final BidSlipViews slipViews;
    public String hint;
    /** Runs after each change of the amount. */
    public Runnable onSubmit;
    public CacheLimits limits = CacheLimits.defaults();

    public AmountPanel(BidSlipViews slipViews, int kind) {
        this.kind = (byte) kind;
        this.slipViews = slipViews;
        ((Field) slipViews.amountContainer).setOnTextChanged(new PadAction(this, (byte) 0));
    }

    /** Shows "Min x · Max y" under the field. */
    public void bindLimits(CacheLimits limits) {
        this.limits = limits;
        ((Field) this.slipViews.amountContainer).setHelper(
                "Min " + AppState.formatAmount(limits.minimum) + " \u00b7 Max " + AppState.formatAmount(limits.maximum));
    }

    /** The amount as typed, trimmed. */
    public String getText() {
        return ((Field) this.slipViews.amountContainer).getTrimmedText();
    }
}
