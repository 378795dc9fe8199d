package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonix.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * By {@link #kind}:
 * <ul>
 * <li>0, the views of a dismissible message (bid_message, included as message, closed,
 * open_blocked): {@link #root}, {@link #icon}, {@link #message}, {@link #closeButton}; a row
 * binding also has its {@link #editText}.
 * <li>1, the launch gate (CoreHelper.getInstance): {@link #fetch()} and {@link #refresh(String)}
 * send the device and app assessment (CommonUtils.buildIntegrityPayload) to the backend and turn
 * its verdict into CachedPreference(ok, session key or message, latest version, failure).
 * Offline gives failure code 1; a refusal's code goes through MenuBuilder.mapErrorCode (3 rate
 * limited, 4 auth, 5 security, 6 device, 7 maintenance, 8 unknown); a server that cannot be
 * reached after the retries gives 2.
 * </ul>
 */
public final class BannerStyle {
    public final byte kind;

    // 0: the message views.
    public LinearLayout root;
    public ImageView icon;
    public TextView message;
    public ImageButton closeButton;
    public EditText editText;

    // 1: the gate.
    public final RetryConfig config;
    public final ResponseHolder transport;
    public final NetworkChecker network;

    private BannerStyle(LinearLayout root, ImageView icon, TextView message, ImageButton closeButton) {
        this.kind = 0;
        this.root = root;
        this.icon = icon;
        this.message = message;
        this.closeButton = closeButton;
        this.config = null;
        this.transport = null;
        this.network = null;
    }

    public BannerStyle(RetryConfig config, ResponseHolder transport, NetworkChecker network) {
        this.kind = 1;
        this.config = config;
        this.transport = transport;
        this.network = network;
    }

    /** The message views inside an included bid_message; null (after the report) when one is missing. */
    public static BannerStyle bind(View view) {
        int id = R.id.message_icon;
        ImageView icon = (ImageView) ViewFinder.findChildViewById(view, id);
        if (icon != null) {
            id = R.id.message_text;
            TextView text = (TextView) ViewFinder.findChildViewById(view, id);
            if (text != null) {
                id = R.id.message_close;
                ImageButton close = (ImageButton) ViewFinder.findChildViewById(view, id);
                if (close != null) {
                    return new BannerStyle((LinearLayout) view, icon, text, close);
                }
            }
        }
        Errors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    /** A row of the special bid section (bid_special_row): root, points (editText) and error line (message). */
    public static BannerStyle bindRow(View view) {
        int id = R.id.special_points;
        EditText points = (EditText) ViewFinder.findChildViewById(view, id);
        if (points != null) {
            id = R.id.special_error;
            TextView error = (TextView) ViewFinder.findChildViewById(view, id);
            if (error != null) {
                BannerStyle row = new BannerStyle((LinearLayout) view, null, error, null);
                row.editText = points;
                return row;
            }
        }
        Errors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    /** The first check at start-up. Blocks on network I/O: off the main thread only. */
    public CachedPreference fetch() {
        return refresh(null);
    }

    /**
     * A check; token, the session key of an earlier pass (null or empty for none), goes with the
     * payload as "sessionKey" so the backend can recognise the session.
     */
    public CachedPreference refresh(String token) {
        if (!this.network.isOnline()) {
            return new CachedPreference(false, null, null, Failure.ofCode(1));
        }
        Context context = this.transport.context;
        String payload;
        try {
            payload = CommonUtils.buildIntegrityPayload(IntegrityInput.collect(context),
                    ConfigSnapshot.readStoredReferrer(context));
            if (token != null && !token.isEmpty()) {
                JSONObject json = new JSONObject(payload);
                json.put("sessionKey", token);
                payload = json.toString();
            }
        } catch (JSONException e) {
            return new CachedPreference(false, null, null, new Failure(8, 0L, "The device check could not be prepared"));
        }
        for (int attempt = 1; attempt <= this.config.maxAttempts; attempt++) {
            long delay = this.config.delayBefore(attempt);
            if (delay > 0) {
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            try {
                return verdict(this.transport.post(payload, this.config.timeoutMillis));
            } catch (IOException e) {
                // Not reached (refused, timed out, cut off): tried again while attempts remain.
            }
        }
        return new CachedPreference(false, null, null, Failure.ofCode(2));
    }

    /**
     * A pass is {"ok":true,"sessionKey","latestVersion"}; anything else is a refusal, whose
     * {"error":{"code","message","retryAfterSeconds"}} gives the failure (or, without it, the
     * HTTP status: 429 rate limited, 503 maintenance, 401/403 auth, other 5xx server).
     */
    public static CachedPreference verdict(ResponseHolder answer) {
        JSONObject json = null;
        try {
            json = new JSONObject(answer.body);
        } catch (JSONException e) {
            // an unreadable answer is judged by its status alone
        }
        int status = answer.status;
        if (json != null && status >= 200 && status < 300 && json.optBoolean("ok", false)) {
            String key = json.isNull("sessionKey") ? null : json.optString("sessionKey", null);
            String latest = json.isNull("latestVersion") ? null : json.optString("latestVersion", null);
            return new CachedPreference(true, key, latest, null);
        }
        JSONObject error = json == null ? null : json.optJSONObject("error");
        int code = error == null ? 0 : MenuBuilder.mapErrorCode(error.isNull("code") ? null : error.optString("code", null));
        if (code == 0) {
            if (status == 429) {
                code = 3;
            } else if (status == 503) {
                code = 7;
            } else if (status == 401 || status == 403) {
                code = 4;
            } else if (status >= 500) {
                code = 2;
            } else {
                code = 8;
            }
        }
        String message = null;
        long retryAfter = 0L;
        if (error != null) {
            String text = error.isNull("message") ? null : error.optString("message", null);
            if (text != null && !text.trim().isEmpty()) {
                text = text.trim();
                message = text.length() > 500 ? text.substring(0, 500) : text;
            }
            retryAfter = error.optLong("retryAfterSeconds", 0L);
        }
        if (retryAfter <= 0L && code == 3) {
            retryAfter = MenuBuilder.parseLongOrZero(answer.retryAfter);
        }
        return new CachedPreference(false, message, null, new Failure(code, retryAfter, message));
    }
}
