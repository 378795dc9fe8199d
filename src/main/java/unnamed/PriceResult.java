package unnamed;

/** Checked points: an error message and 0, or no message and the points. */
public final class PriceResult {
    public final String error;
    public final long points;

    public PriceResult(String error, long points) {
        this.error = error;
        this.points = points;
    }
}
