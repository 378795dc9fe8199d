package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * A key object, compared by identity: KEY finds a context's job, INTERCEPTOR_KEY its dispatcher.
 * The other kinds key creation extras, deposit retries and the like.
 */
public final class BackoffPolicy implements CoroutineContext.Key<CoroutineContext.Element> {
    public static final BackoffPolicy KEY = new BackoffPolicy((byte) 0);
    public static final BackoffPolicy INTERCEPTOR_KEY = new BackoffPolicy((byte) 1);

    public final byte kind;

    public BackoffPolicy(byte kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "Key#" + kind;
    }
}
