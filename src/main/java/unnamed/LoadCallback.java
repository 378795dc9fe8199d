package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnonix.ui.widget.Banner;
import com.belnonix.ui.widget.StateLayout;

/**
 * Load outcomes of two screens. 1 and 2 are the bank form's saved details (1 fills the fields, 2
 * a failed load, shown in its banner). 3 is a failed games load of the charts screen: with no games
 * to show, the full error with retry; otherwise, on a pull, a short message over the kept list.
 */
public final class LoadCallback implements SuccessCallback, FailureCallback {
    public final Object fragment;
    public final boolean refresh;
    public final byte kind;

    public LoadCallback(Object fragment, byte kind) {
        this(fragment, false, kind);
    }

    public LoadCallback(Object fragment, boolean refresh, byte kind) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result) {
        WalletAddBankFragment f = (WalletAddBankFragment) fragment;
        f.loaded = true;
        // Values the user has started typing are kept; the fill itself does not count as an edit.
        if (f.binding == null || f.dirty) {
            return;
        }
        ResultPayload details = (ResultPayload) result;
        f.loading = true;
        f.binding.holderField.setText(details.accountHolder);
        f.binding.accountField.setText(details.bankAccount);
        f.binding.confirmField.setText(details.bankAccount);
        f.binding.ifscField.setText(details.ifscCode);
        f.binding.bankField.setText(details.bankName);
        f.binding.branchField.setText(details.branchAddress);
        f.loading = false;
    }

    @Override
    public void onError(Exception error) {
        if (kind != 3) {
            WalletAddBankFragment f = (WalletAddBankFragment) fragment;
            if (f.binding != null && !(error instanceof AuthException)) {
                ((Banner) f.binding.banner).showMessage(1, ViewUtils.errorMessage(error));
            }
            return;
        }
        ResultChartFragment f = (ResultChartFragment) fragment;
        if (f.binding == null) {
            return;
        }
        ((SwipeRefreshLayout) f.binding.gamesPull).setRefreshing(false);
        if (error instanceof AuthException) {
            return;
        }
        String message = ViewUtils.errorMessage(error);
        if (f.games.isEmpty()) {
            ((StateLayout) f.binding.gamesState).showError(() -> f.loadResults(false), message);
        } else if (refresh) {
            ViewFinder.showToast(f.requireContext(), message);
        }
    }
}
