package unnamed;

/** One line of a market's rate card: the game, the stake and what it pays, as the server sent them. */
public final class RateRow {
    public final String name;
    public final String base;
    public final String payout;

    public RateRow(String name, String base, String payout) {
        this.name = name;
        this.base = base;
        this.payout = payout;
    }
}
