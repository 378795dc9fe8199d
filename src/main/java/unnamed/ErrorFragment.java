/*
 * Builds an error screen from fragment_error. onCreateView binds five required views, picks an
 * icon, title and body by error kind, and wires the retry and exit clicks. onStart disables retry
 * behind a countdown for type 3. onDestroyView cancels that timer and drops the binding, so view
 * is non-null only between onCreateView and onDestroyView.
 */
package unnamed;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonix.R;

/**
 * Fullscreen error page. Shown when the app cannot proceed: offline, server error, rate-limited,
 * unverified configuration, maintenance, blocked, or security/device issues.
 *
 * <p>Back press exits the app (finishes the current activity).
 */
public final class ErrorFragment extends FullScreenFragment {

    /**
     * Set in onCreateView and cleared in onDestroyView; null outside that span.
     */
    public ErrorViewBinding view;
    /**
     * Created at most once per view, in onStart for type 3, and cancelled and nulled in
     * onDestroyView.
     */
    public CountDownTimer retryTimer;

    public final int errorType;
    public final String message;
    public final long retryAfterSeconds;

    /** Error screen. {@code type} selects the error configuration (0 falls back to 8); {@code message}
     *  optionally overrides the default body copy for some types; {@code retryAfterSeconds} is the cooldown
     *  before retry is enabled for type 3 (0 or less means 15 seconds, at most 300). */
    public ErrorFragment(int type, long retryAfterSeconds, String message) {
        this.errorType = type != 0 ? type : 8;
        this.message = message;
        this.retryAfterSeconds = retryAfterSeconds;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View raw = inflater.inflate(R.layout.fragment_error, container, false);
        int id;
        ImageView icon;
        TextView title;
        TextView body;
        Button retry;
        Button exit;
        // Each lookup assigns id before its null test, so on failure id names the first missing
        // view in this order: body, exit, icon, retry, title.
        if (((body = (TextView) ViewFinder.findRequiredView(raw, id = R.id.error_body)) == null)
            || ((exit = (Button) ViewFinder.findRequiredView(raw, id = R.id.error_exit)) == null)
            || ((icon = (ImageView) ViewFinder.findRequiredView(raw, id = R.id.error_icon)) == null)
            || ((retry = (Button) ViewFinder.findRequiredView(raw, id = R.id.error_retry)) == null)
            || ((title = (TextView) ViewFinder.findRequiredView(raw, id = R.id.error_title)) == null)) {
            // Returns null after reporting, which leaves view unset.
            ThrowHelper.reportMissingView("Missing required view with ID: " + raw.getResources().getResourceName(id));
            return null;
        }
        view = new ErrorViewBinding((LinearLayout) raw, body, exit, icon, retry, title);

        // Each error type maps to: icon drawable, title string, and body copy.
        int iconRes, titleRes, bodyRes;
        // Whether this kind may show the caller's message in place of its default body.
        boolean useCode;
        // Strings.errorKind maps errorType to a case; kind 7 and any other value without a case
        // fall to the default unknown-error screen.
        switch (Strings.errorKind(errorType)) {
            case 0:
                useCode = false;
                iconRes = R.drawable.ic_err_offline;
                bodyRes = R.string.err_offline_body;
                titleRes = R.string.err_offline_title;
                break;
            case 1:
                useCode = false;
                iconRes = R.drawable.ic_err_server;
                bodyRes = R.string.err_server_body;
                titleRes = R.string.err_server_title;
                break;
            case 2:
                useCode = false;
                iconRes = R.drawable.ic_err_ratelimit;
                bodyRes = R.string.err_rate_body;
                titleRes = R.string.err_rate_title;
                break;
            case 3:
                useCode = true;
                iconRes = R.drawable.ic_err_auth;
                bodyRes = R.string.err_auth_body;
                titleRes = R.string.err_auth_title;
                break;
            case 4:
                useCode = true;
                iconRes = R.drawable.ic_err_security;
                bodyRes = R.string.err_security_body;
                titleRes = R.string.err_security_title;
                break;
            case 5:
                useCode = false;
                iconRes = R.drawable.ic_err_device;
                bodyRes = R.string.err_device_body;
                titleRes = R.string.err_device_title;
                break;
            case 6:
                useCode = false;
                iconRes = R.drawable.ic_err_maintenance;
                bodyRes = R.string.err_maintenance_body;
                titleRes = R.string.err_maintenance_title;
                break;
            // The blocked screen reuses the device icon but has its own title and body.
            case 8:
                useCode = false;
                iconRes = R.drawable.ic_err_device;
                bodyRes = R.string.blocked_body;
                titleRes = R.string.blocked_title;
                break;
            case 9:
                useCode = false;
                iconRes = R.drawable.ic_err_config;
                bodyRes = R.string.err_unverified_body;
                titleRes = R.string.err_unverified_title;
                break;
            default:
                // Unknown errors also allow the custom message.
                useCode = true;
                iconRes = R.drawable.ic_err_unknown;
                bodyRes = R.string.err_unknown_body;
                titleRes = R.string.err_unknown_title;
                break;
        }

        icon.setImageResource(iconRes);
        title.setText(titleRes);
        // The message replaces the default body only for kinds 3 and 4 and the default case, and
        // only when it has non-blank text, which is shown trimmed: "  Expired " shows as
        // "Expired".
        if (!useCode || message == null || message.trim().isEmpty()) {
            body.setText(bodyRes);
        } else {
            body.setText(message.trim());
        }

        // Retry gets ClickAction kind 4 and exit gets kind 5.
        Navigator.setClickAction(retry, new ClickAction((byte) 4));
        Navigator.setClickAction(exit, new ClickAction((byte) 5));

        InsetPaddingHelper.applyInsetBase((LinearLayout) view.root);
        return (LinearLayout) view.root;
    }

    @Override
    public final void onStart() {
        super.onStart();
        FeedbackUtils.show(requireActivity());
        // The null check stops a second countdown when the fragment restarts without its view
        // being destroyed.
        if (errorType == 3 && retryTimer == null) {
            // Worked cases: 40 stays 40 s, or 40000 ms; 900 is clamped to 300 s, or 300000 ms; -5
            // becomes 15 s, or 15000 ms.
            long seconds = retryAfterSeconds > 0 ? Math.min(retryAfterSeconds, 300) : 15;
            ((Button) view.retryButton).setEnabled(false);
            retryTimer = new RetryCountdown(this, seconds * 1000).start();
        }
    }

    @Override
    public final void onDestroyView() {
        // The timer is cancelled before view is cleared. Nulling the timer lets onStart on a new
        // view start a fresh countdown.
        if (retryTimer != null) {
            retryTimer.cancel();
            retryTimer = null;
        }
        view = null;
        super.onDestroyView();
    }

    /** Back press on the error screen exits the app. */
    @Override
    public final boolean onBackPressed() {
        // Finishes whichever activity Navigator currently holds, which need not be this fragment's
        // host; if none is held, nothing is finished.
        Activity activity = Navigator.currentActivity;
        if (activity != null) {
            activity.finish();
        }
        // Reports every back press as handled.
        return true;
    }
}
