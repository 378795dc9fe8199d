/*
 * Holds the bank form's views, already found, as final fields, so screens reach each input, the
 * banner and the submit button without looking them up again.
 */
package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;

import com.belnonix.ui.widget.Banner;
import com.belnonix.ui.widget.Field;

/** Views of wallet_add_bank, the bank account form. */
public final class WalletAddBankBinding {
    public final LinearLayout root;
    public final Field accountField;
    public final Field bankField;
    public final Banner banner;
    public final Field branchField;
    public final Field confirmField;
    public final Field holderField;
    public final Field ifscField;
    public final Button submitButton;

    /**
     * After root the arguments follow the fields' alphabetical order, not the form's order. Six of
     * them are Field, so swapping two still compiles and binds the wrong input.
     */
    public WalletAddBankBinding(LinearLayout root, Field accountField, Field bankField, Banner banner,
                                Field branchField, Field confirmField,
                                Field holderField, Field ifscField, Button submitButton) {
        this.root = root;
        this.accountField = accountField;
        this.bankField = bankField;
        this.banner = banner;
        this.branchField = branchField;
        this.confirmField = confirmField;
        this.holderField = holderField;
        this.ifscField = ifscField;
        this.submitButton = submitButton;
    }
}
