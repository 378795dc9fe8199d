package unnamed;

/** One placed bid as the analytics event reports it: item id and name, the number bid and its points. */
public final class BidItem {
    public final String id;
    public final String name;
    public final String number;
    public final double amount;

    public BidItem(String id, String name, String number, double amount) {
        this.id = id;
        this.name = name;
        this.number = number;
        this.amount = amount;
    }
}
