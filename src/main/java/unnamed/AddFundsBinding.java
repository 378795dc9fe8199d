/*
 * A holder of the nineteen views and nested bindings of the add-funds screen: the constructor
 * stores each reference as given, in field order, with no null checks, and all fields are final.
 * AddFundsAction reaches these views through the fragment's binding and checks that binding for
 * null before it reads the amount field.
 */
package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonix.screens.wallet.AmountField;
import com.belnonix.ui.widget.Banner;
import com.belnonix.ui.widget.Field;

/** Views of wallet_add_funds. */
public final class AddFundsBinding {
    public final LinearLayout root;
    /**
     * AddFundsAction parses this field's getAmount with Formats.parseAmount and passes the number
     * to startPaymentFlow.
     */
    public final AmountField amount;
    public final Banner banner;
    public final Button cancel;
    public final TextView chip0;
    public final TextView chip1;
    public final TextView chip2;
    public final TextView chip3;
    public final TextView chip4;
    /** The chosen amount on the UTR confirm panel. */
    public final TextView amountText;
    /**
     * For the submit buttons, AddFundsAction takes a selectedAmount above zero to mean this panel
     * is in use and sends the UTR; at zero it starts payment from the amount field.
     */
    public final LinearLayout confirmPanel;
    public final LinearLayout formPanel;
    public final TextView note;
    public final TextView stopWaiting;
    /**
     * A nested binding, not a single view.
     */
    public final BidReviewRowBinding stripBinding;
    public final Button submit;
    public final Button submitWhatsapp;
    public final Field utr;
    /**
     * Stopping the wait clears awaitingPayment and cancels the poll callback before this banner
     * and the buttons are refreshed.
     */
    public final Banner waitingBanner;

    public AddFundsBinding(LinearLayout root, AmountField amount, Banner banner, Button cancel, TextView chip0,
                           TextView chip1, TextView chip2, TextView chip3, TextView chip4, TextView amountText,
                           LinearLayout confirmPanel, LinearLayout formPanel, TextView note, TextView stopWaiting,
                           BidReviewRowBinding stripBinding, Button submit, Button submitWhatsapp, Field utr,
                           Banner waitingBanner) {
        this.root = root;
        this.amount = amount;
        this.banner = banner;
        this.cancel = cancel;
        this.chip0 = chip0;
        this.chip1 = chip1;
        this.chip2 = chip2;
        this.chip3 = chip3;
        this.chip4 = chip4;
        this.amountText = amountText;
        this.confirmPanel = confirmPanel;
        this.formPanel = formPanel;
        this.note = note;
        this.stopWaiting = stopWaiting;
        this.stripBinding = stripBinding;
        this.submit = submit;
        this.submitWhatsapp = submitWhatsapp;
        this.utr = utr;
        this.waitingBanner = waitingBanner;
    }
}
