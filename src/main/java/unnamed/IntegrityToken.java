package unnamed;

/** Outcome of the integrity token request; without Play Integrity only the failure reason is set. */
public final class IntegrityToken {
    public final String token;
    public final String failureReason;

    public IntegrityToken(String token, String failureReason) {
        this.token = token;
        this.failureReason = failureReason;
    }
}
