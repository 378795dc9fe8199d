package unnamed;

/**
 * How a request is retried, by {@link #kind}: 17 is the launch gate's (three attempts, 15 s
 * timeout each, waits of 0.5 s then 1 s between them); any other kind makes one attempt.
 * Only a failure to reach the server is retried; an answer, pass or refusal, is final.
 */
public final class RetryConfig {
    public final byte kind;
    public final int maxAttempts;
    public final int timeoutMillis;
    public final long initialDelayMillis;

    public RetryConfig(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 17:
                this.maxAttempts = 3;
                this.timeoutMillis = 15000;
                this.initialDelayMillis = 500L;
                break;
            default:
                this.maxAttempts = 1;
                this.timeoutMillis = 15000;
                this.initialDelayMillis = 0L;
                break;
        }
    }

    /** The wait before attempt (2, 3, ...): the initial delay, doubled for each attempt after it. */
    public long delayBefore(int attempt) {
        return attempt <= 1 ? 0L : this.initialDelayMillis << (attempt - 2);
    }
}
