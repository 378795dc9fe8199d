package unnamed;

/** How many bids of a cart go to the open and to the close session. */
public final class BidCounts {
    public final int openCount;
    public final int closeCount;

    public BidCounts(int openCount, int closeCount) {
        this.openCount = openCount;
        this.closeCount = closeCount;
    }
}
