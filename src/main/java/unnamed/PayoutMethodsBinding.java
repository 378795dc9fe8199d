/*
 * Holds the payout screen's views in final fields set once by the constructor. The constructor
 * stores whatever it is passed, null included, and looks nothing up itself.
 */
package unnamed;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

/** Views of wallet_payout_methods: the user header and one row per payout method. */
public final class PayoutMethodsBinding {
    public final ScrollView root;
    public final TextView avatarText;
    /**
     * Typed as a plain View, unlike the name and avatar texts, so a caller that sets its text has
     * to cast it.
     */
    public final View balanceText;
    public final TextView nameText;
    public final View bankRow;
    public final View gpayRow;
    public final View paytmRow;
    public final View phonepeRow;

    public PayoutMethodsBinding(ScrollView root, TextView avatarText, View balanceText, TextView nameText,
                                View bankRow, View gpayRow, View paytmRow, View phonepeRow) {
        this.root = root;
        this.avatarText = avatarText;
        this.balanceText = balanceText;
        this.nameText = nameText;
        this.bankRow = bankRow;
        this.gpayRow = gpayRow;
        this.paytmRow = paytmRow;
        this.phonepeRow = phonepeRow;
    }
}
