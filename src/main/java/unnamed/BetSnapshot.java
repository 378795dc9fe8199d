package unnamed;

/** The points typed in a special row that were refused, kept with the reason so the row can show both. */
public final class BetSnapshot {
    public final String text;
    public final String error;

    public BetSnapshot(String text, String error) {
        this.text = text;
        this.error = error;
    }
}
