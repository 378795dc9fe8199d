package unnamed;

/**
 * The session as requests read it: the token, mobile and name of the signed-in user, all kept
 * in the one profile (PurchaseState) over the app's preferences.
 */
public final class SessionManager {
    public final PurchaseState profile;

    public SessionManager(PreferenceStore store) {
        this.profile = new PurchaseState(store);
    }

    public String getToken() {
        synchronized (this.profile) {
            return this.profile.token;
        }
    }

    public String token() {
        return getToken();
    }

    public String getSessionToken() {
        return getToken();
    }

    public String sessionKey() {
        return getToken();
    }

    public String getApiKey() {
        return getToken();
    }

    public String getMobileNumber() {
        return this.profile.getMobile();
    }

    public String getName() {
        return this.profile.getUserName();
    }

    public String getAccount() {
        return this.profile.getAccount();
    }

    /** Starts the session of a user who just signed in: login, or the code check after sign-up. */
    public void signIn(String token, String mobile, String name) {
        synchronized (this.profile) {
            this.profile.token = token;
            this.profile.mobile = mobile;
            this.profile.name = name;
            this.profile.persist();
        }
        this.profile.storage.getPreferences().edit().putBoolean("has_signed_in", true).apply();
    }

    /** Keeps a token a request returned, with the session, and marks that the user has signed in. */
    public void saveToken(String token) {
        synchronized (this.profile) {
            this.profile.token = token;
            this.profile.persist();
        }
        this.profile.storage.getPreferences().edit().putBoolean("has_signed_in", true).apply();
    }
}
