package unnamed;

/** Market and session rules of the bid screens. */
public abstract class BidCalculator {
    /** A market takes no bids when it is unknown or not active. */
    public static boolean isMarketClosed(BidResult market) {
        return market == null || !market.active;
    }

    /**
     * The session a bid goes to: once the open session takes no more bids (openActive false),
     * "open" becomes "close"; no session yet gives the earliest one still taking bids.
     */
    public static String normalizeSession(String session, boolean openActive) {
        if (session == null || session.isEmpty()) {
            return openActive ? "open" : "close";
        }
        return !openActive && "open".equals(session) ? "close" : session;
    }
}
