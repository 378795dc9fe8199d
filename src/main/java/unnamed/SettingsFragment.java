/*
 * Inflates the wallet settings layout, finds the password and PIN rows, and wires each tap through
 * Navigator to its DelayedAction; the title comes from a string resource. If either row is absent,
 * the view is not built.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnonix.R;
import com.belnonix.screens.wallet.WalletRow;

/** Settings: opens change password (DelayedAction 27) and change PIN (DelayedAction 28). */
public final class SettingsFragment extends PushedScreenFragment {

    @Override
    public final String getTitle() {
        return getString(R.string.wallet_title_settings);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.wallet_settings, container, false);
        // id always holds the row being looked up, so the failure message names the first row
        // found missing.
        int id = R.id.row_password;
        WalletRow password = (WalletRow) ViewFinder.find(root, R.id.row_password);
        if (password != null) {
            id = R.id.row_pin;
            WalletRow pin = (WalletRow) ViewFinder.find(root, R.id.row_pin);
            if (pin != null) {
                Navigator.setOnClick(password, new DelayedAction((byte) 27));
                Navigator.setOnClick(pin, new DelayedAction((byte) 28));
                return root;
            }
        }
        Logger2.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return null;
    }
}
