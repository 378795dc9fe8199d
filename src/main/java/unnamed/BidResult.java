package unnamed;

/**
 * One market as the game lists return it (and the games cache keeps it): its kind ("main",
 * "starline" or "disawar"), id and name, whether it takes bids now, whether a main market's open
 * session is still running, its open and close times, chart link and latest result.
 * The screens named these in several ways; they read: kind (marketType, category, marketKey,
 * marketId) as type, id (gameId, gameKey) as key, title as name, preferred as active and closed
 * as !active, showClosed as openActive.
 */
public final class BidResult {
    public final String type;
    public final String key;
    public final String name;
    public final boolean active;
    public final boolean openActive;
    public final String openTime;
    public final String closeTime;
    public final String chartUrl;
    public final String result;

    public BidResult(String type, String key, String name, boolean active, boolean openActive,
            String openTime, String closeTime, String chartUrl, String result) {
        this.type = type;
        this.key = key;
        this.name = name;
        this.active = active;
        this.openActive = openActive;
        this.openTime = openTime;
        this.closeTime = closeTime;
        this.chartUrl = chartUrl;
        this.result = result;
    }
}
