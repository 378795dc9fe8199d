/*
 * Builds the Funds tab by inflating the wallet layout and giving each of its five rows a click
 * that runs the DelayedAction whose kind sits at the same index in a parallel array.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnonix.R;
import com.belnonix.screens.wallet.WalletRow;

/**
 * Funds tab: opens add funds (DelayedAction 7), withdraw (8), the payout methods behind the PIN
 * gate (9), the bank account form (22) and the account details (10).
 */
public final class DefaultTabFragment extends ScaffoldTabFragment {

    @Override
    public final int getCurrentTab() {
        return 4;
    }

    @Override
    public final String getBannerText() {
        return getString(R.string.nav_funds);
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.wallet_funds, parent, false);
        int[] ids = {R.id.row_add_funds, R.id.row_withdraw, R.id.row_methods, R.id.row_bank, R.id.row_details};
        // Must keep the same length and order as ids, because the row at ids[i] runs actions[i];
        // for example, row_bank at index 3 gets kind 22.
        byte[] actions = {7, 8, 9, 22, 10};
        for (int i = 0; i < ids.length; i++) {
            WalletRow row = (WalletRow) ViewFinder.find(root, ids[i]);
            if (row == null) {
                // A missing row makes the whole view null after its resource name is logged, and
                // the rows before it already have their handlers.
                Logger2.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
                return null;
            }
            Navigator.setOnClick(row, CommonUtils2.wrapRunnable(new DelayedAction(actions[i])));
        }
        return root;
    }
}
