package unnamed;

/** One disawar bid as it is sent: game type, digits and points. */
public final class BidRecord {
    public final String gameType;
    public final String digits;
    public final long points;

    public BidRecord(String gameType, String digits, long points) {
        this.gameType = gameType;
        this.digits = digits;
        this.points = points;
    }
}
