package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The fields every signed-in request body starts with (TaggedHolder.copyJsonEntries). */
public abstract class JsonDefaults {

    /** A fresh object: the app's session token, when there is one. */
    public static JSONObject snapshot() {
        JSONObject defaults = new JSONObject();
        String token = AppState.sessionStore.getSessionToken();
        if (token != null) {
            try {
                defaults.put("sessionToken", token);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return defaults;
    }
}
