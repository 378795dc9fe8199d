package unnamed;

/** The balance and the per-bet point limits at one moment. */
public final class BetLimits {
    public final long availablePoints;
    public final long minPoints;
    public final long maxPoints;

    public BetLimits(long availablePoints, long minPoints, long maxPoints) {
        this.availablePoints = availablePoints;
        this.minPoints = minPoints;
        this.maxPoints = maxPoints;
    }
}
