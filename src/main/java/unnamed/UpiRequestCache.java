package unnamed;

/** The last UPI payment reference and the amount it was made for; -1 when none. */
public final class UpiRequestCache {
    public final byte kind;
    public long cachedAmount;
    public Object cachedReference;

    public UpiRequestCache(byte kind) {
        this.kind = kind;
    }
}
