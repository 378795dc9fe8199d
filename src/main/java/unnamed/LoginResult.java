package unnamed;

/**
 * A sign-in reply (PIN login, or the code check after sign-up): the session token, and the
 * user's name when the profile lookup gave one.
 */
public final class LoginResult {
    public final String token;
    public final String username;

    public LoginResult(String token, String username) {
        this.token = token;
        this.username = username;
    }
}
