/*
 * Screen that shows four payout-method rows under a header with the user's initials, name and
 * balance. inflateContent looks up every required view and builds the binding. It also gives each
 * row its click action. If any view is absent, it reports the missing id and returns null. While
 * resumed, a listener on AppState keeps the header current. The first resume after each view
 * creation starts a single load, and onViewReleased resets the flag that guards this. Both refresh
 * methods do nothing while no binding exists.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belnonix.R;
import com.belnonix.screens.wallet.WalletRow;

import java.util.ArrayList;

public final class WalletPayoutFragment extends PushedScreenFragment {
    public PayoutMethodsBinding binding;
    /**
     * Stored in a field so the same object is added on resume and removed on pause. A fresh method
     * reference would be a distinct object and would not match the one that was added.
     */
    public final BalanceListener listener = this::refreshBalances;
    /**
     * Prevents the load from restarting on every resume; only onViewReleased clears it.
     */
    public boolean loadStarted;
    /**
     * When non-null, refreshSubtitles reads this by position and needs at least four entries in
     * row order.
     */
    public ArrayList savedAccounts;

    public WalletPayoutFragment() {
    }

    @Override
    public final void onScreenPause() {
        // Paired with addListener in onScreenResume, so balance changes stop reaching a paused
        // screen.
        AppState.instance.removeListener(this.listener);
    }

    @Override
    public final void onScreenResume() {
        AppState.instance.addListener(this.listener);
        // Refreshes right away, because changes made while paused never reached the listener.
        refreshBalances();
        if (this.loadStarted) return;
        this.loadStarted = true;
        load(new LoadingState((byte) 0), new ResultListener(this), new ResultListener(this));
    }

    @Override
    public final View inflateContent(LayoutInflater inflater, ViewGroup container) {
        View inflate = inflater.inflate(R.layout.wallet_payout_methods, container, false);
        // i tracks the id being looked up so the error below names the first missing view. For
        // example, if the avatar is found but the balance is not, it reports R.id.balance.
        int i = R.id.avatar;
        TextView textView = (TextView) ViewFinder.findChild(inflate, R.id.avatar);
        if (textView != null) {
            i = R.id.balance;
            TextView textView2 = (TextView) ViewFinder.findChild(inflate, R.id.balance);
            if (textView2 != null) {
                i = R.id.name;
                TextView textView3 = (TextView) ViewFinder.findChild(inflate, R.id.name);
                if (textView3 != null) {
                    i = R.id.row_bank;
                    WalletRow walletRow = (WalletRow) ViewFinder.findChild(inflate, R.id.row_bank);
                    if (walletRow != null) {
                        i = R.id.row_gpay;
                        WalletRow walletRow2 = (WalletRow) ViewFinder.findChild(inflate, R.id.row_gpay);
                        if (walletRow2 != null) {
                            i = R.id.row_paytm;
                            WalletRow walletRow3 = (WalletRow) ViewFinder.findChild(inflate, R.id.row_paytm);
                            if (walletRow3 != null) {
                                i = R.id.row_phonepe;
                                WalletRow walletRow4 = (WalletRow) ViewFinder.findChild(inflate, R.id.row_phonepe);
                                if (walletRow4 != null) {
                                    this.binding = new PayoutMethodsBinding((ScrollView) inflate, textView, textView2, textView3, walletRow, walletRow2, walletRow3, walletRow4);
                                    Navigator.setClickAction(walletRow, CommonUtils2.wrapRunnable(new DelayedAction((byte) 22)));
                                    Navigator.setClickAction((WalletRow) this.binding.gpayRow, CommonUtils2.wrapRunnable(new DelayedAction((byte) 25)));
                                    Navigator.setClickAction((WalletRow) this.binding.paytmRow, CommonUtils2.wrapRunnable(new DelayedAction((byte) 23)));
                                    Navigator.setClickAction((WalletRow) this.binding.phonepeRow, CommonUtils2.wrapRunnable(new DelayedAction((byte) 24)));
                                    // Runs only after binding is assigned, because both refresh
                                    // methods return early while it is null.
                                    refreshBalances();
                                    refreshSubtitles();
                                    return (ScrollView) this.binding.root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any required child is absent; reports the resource name for i and returns
        // no view.
        Logger2.reportError("Missing required view with ID: " + inflate.getResources().getResourceName(i));
        return null;
    }

    @Override
    public final String getScreenTitle() {
        return localized(R.string.wallet_title_methods);
    }

    public final void refreshBalances() {
        if (this.binding == null) return;
        String str = AppState.instance.getUserName();
        // A null name is passed to initials unchanged. The name line falls back to the not-set
        // string for null or empty names.
        this.binding.avatarText.setText(Formats.initials(str));
        this.binding.nameText.setText((str == null || str.isEmpty()) ? localized(R.string.wallet_not_set) : str);
        ((TextView) this.binding.balanceText).setText(localizedFormat(R.string.rupee_amount, Formats.formatAmount(AppState.instance.getBalance())));
    }

    // ── Rebind subtitles from saved accounts, in buildPaymentOptions order ──

    public final void refreshSubtitles() {
        if (this.binding == null) return;
        // Index i must match savedAccounts: 0 bank, 1 paytm, 2 phonepe, 3 gpay. Reordering either
        // side shows details on the wrong row.
        WalletRow[] rows = {(WalletRow) this.binding.bankRow, (WalletRow) this.binding.paytmRow, (WalletRow) this.binding.phonepeRow, (WalletRow) this.binding.gpayRow};
        for (int i = 0; i < rows.length; i++) {
            WalletRow row = rows[i];
            if (this.savedAccounts != null) {
                // get(i) throws IndexOutOfBoundsException if the list has fewer than four entries.
                PaymentOption acc = (PaymentOption) this.savedAccounts.get(i);
                // For example, an enabled option with detail "Account No. 1234" shows "Saved ·
                // 1234", and a disabled option shows "Not added yet".
                row.setSubtitle(acc.enabled ? ("Saved · " + acc.detail.replace("Account No. ", "")) : ("Not added yet"));
            } else {
                // Without saved accounts, every subtitle is cleared.
                row.setSubtitle(null);
            }
        }
    }

    @Override
    public final void onViewReleased() {
        // Dropping the binding turns later refresh calls into no-ops until inflateContent runs
        // again.
        this.binding = null;
        this.loadStarted = false;
        super.onViewReleased();
    }
}
