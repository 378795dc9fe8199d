package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Small view and request helpers: click binding, dp conversion and the bid upload. */
public final class ButtonBinder {
    private ButtonBinder() {
    }

    /** Runs the action on every click of the view. */
    public static void bind(View view, Runnable action) {
        view.setOnClickListener(v -> action.run());
    }

    public static void bindClick(View view, Runnable action) {
        bind(view, action);
    }

    /** Density-independent pixels to whole pixels, rounded. */
    public static int dp(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Sends one batch of bids, under "bids", with the session token. The request goes through
     * CoreHelper, which posts with the same ApiClient and checks the answer's status.
     */
    public static void postBids(ApiClient client, String method, JSONArray bids) {
        JSONObject body = new JSONObject();
        try {
            body.put("bids", bids);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        AppState.getCoreHelper().requestJson(method, AppState.authStore.getToken(), body, 0);
    }
}
