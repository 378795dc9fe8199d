/*
 * Shows the account details as one block of text inside a StateLayout that switches between
 * loading, an error with retry, and the content. loadOnce sends a request only while no payload is
 * held. Both callbacks store their outcome and then call render, which picks the state from
 * payload and error.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnonix.R;
import com.belnonix.ui.widget.StateLayout;

/**
 * Account details (DelayedAction 10 from the Funds tab): the user's name, mobile, email, bank
 * account and UPI numbers as the server holds them (LoadingState 0), read only.
 */
public final class DetailFragment extends PushedScreenFragment implements SuccessCallback, FailureCallback {
    public StateLayout state;
    public TextView details;
    public ResultPayload payload;
    public String error;

    @Override
    public final String getTitle() {
        return getString(R.string.wallet_title_details);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.wallet_details, container, false);
        // id tracks the most recent lookup, so the failure log names whichever view came back
        // null.
        int id = R.id.state;
        state = (StateLayout) ViewFinder.find(root, R.id.state);
        if (state != null) {
            id = R.id.details;
            details = (TextView) ViewFinder.find(root, R.id.details);
            if (details != null) {
                render();
                return root;
            }
        }
        Logger2.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void loadOnce() {
        // A held payload is never fetched again, but after an error the payload is still null, so
        // retrying from the error view sends a new request.
        if (payload != null) return;
        // Clearing error first makes render show loading instead of the old error while the
        // request runs.
        error = null;
        render();
        runRequest(new LoadingState((byte) 0), this, this);
    }

    @Override
    public void onResult(Object result) {
        payload = (ResultPayload) result;
        render();
    }

    @Override
    public void onError(Exception e) {
        error = ViewUtils.errorMessage(e);
        render();
    }

    /** One "label: value" line per detail; an unset value shows as "—". */
    public final void render() {
        // Does nothing once onDestroyView has cleared the views; payload and error stay in their
        // fields for the next render.
        if (state == null) return;
        ResultPayload p = payload;
        // A payload takes priority over any error, so content shows even if an earlier error is
        // still stored.
        if (p == null) {
            if (error == null) {
                state.showLoading();
            } else {
                // The retry goes through loadOnce, which clears error before requesting.
                state.showError(() -> loadOnce(), error);
            }
            return;
        }
        String[][] rows = {
                {getString(R.string.details_name), p.username},
                {getString(R.string.details_mobile), p.mobile},
                {getString(R.string.details_email), p.email},
                {getString(R.string.details_holder), p.accountHolder},
                {getString(R.string.details_bank), p.bankName},
                {getString(R.string.details_account), p.bankAccount},
                {getString(R.string.details_ifsc), p.ifscCode},
                {getString(R.string.details_branch), p.branchAddress},
                {getString(R.string.details_paytm), p.paytmNumber},
                {getString(R.string.details_phonepe), p.phonePeNumber},
                {getString(R.string.details_gpay), p.gpayNumber}};
        StringBuilder text = new StringBuilder();
        for (String[] row : rows) {
            // A newline goes before every row except the first, so there is no trailing break; for
            // example, a name of "x" and an empty mobile give "Name: x" then "Mobile: —".
            if (text.length() > 0) text.append('\n');
            text.append(row[0]).append(": ").append(row[1] == null || row[1].isEmpty() ? "—" : row[1]);
        }
        details.setText(text);
        state.showOnly(null);
    }

    @Override
    public final void onDestroyView() {
        state = null;
        details = null;
        super.onDestroyView();
    }
}
