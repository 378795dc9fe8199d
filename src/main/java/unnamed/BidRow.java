package unnamed;

/**
 * One bid in a card's cart before it is placed: the game type key sent to the server, its title
 * as shown, the digits bid on and the points staked.
 */
public final class BidRow {
    public final String gameType;
    public final String title;
    public final String digits;
    public final long amount;

    public BidRow(String gameType, String title, String digits, long amount) {
        this.gameType = gameType;
        this.title = title;
        this.digits = digits;
        this.amount = amount;
    }
}
