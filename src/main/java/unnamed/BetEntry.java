package unnamed;

/**
 * One bid in the cart: id, bid type (the game, for example jodi_digit), session ("open" or
 * "close"), points, number, second number (sangam) and the joined number key. matchKey
 * (type|key|session) is the bid's identity in the cart: a bid with the same one replaces it.
 * label is what its cart row shows.
 */
public final class BetEntry {
    public final String id;
    public final String type;
    public final String action;
    public final long amount;
    public final String number;
    public final String secondNumber;
    public final String key;
    public final String matchKey;
    public final String label;

    public BetEntry(String id, String type, String action, long amount, String number, String secondNumber, String key) {
        this(id, type, action, amount, number, secondNumber, key,
                secondNumber == null ? number : number + " - " + secondNumber);
    }

    /** The same bid with other points (and the label given). */
    public BetEntry(BetEntry bid, String label, long amount) {
        this(bid.id, bid.type, bid.action, amount, bid.number, bid.secondNumber, bid.key, label);
    }

    public BetEntry(String id, String type, String action, long amount, String number, String secondNumber, String key,
            String label) {
        this.id = id;
        this.type = type;
        this.action = action;
        this.amount = amount;
        this.number = number;
        this.secondNumber = secondNumber;
        this.key = key;
        this.matchKey = BidUtils.makeKey(type, key, action);
        this.label = label;
    }

    /** What the cart row shows: the number, and the second number after a dash. */
    public String getKindLabel() {
        return this.label;
    }
}
