package unnamed;

/** One row of bid or win history, as GameHistoryTask maps it from the response. */
public final class HistoryItem {
    /** The history's game: main, starline or gali_disawar. */
    public final String market;
    public final String title;
    /** The bet type name (single_digit, jodi_digit, ...). */
    public final String mode;
    /** open or close; empty when the game has no session. */
    public final String session;
    public final String openDigit;
    public final String closeDigit;
    public final String openPanna;
    public final String closePanna;
    public final String leftDigit;
    public final String rightDigit;
    public final String digitNumber;
    public final String pannaNumber;
    /** Points bid. */
    public final double payout;
    /** Points won; NaN for a bid history, which has no win column. */
    public final double winAmount;
    public final String date;

    public HistoryItem(String market, String title, String mode, String session, String openDigit,
            String closeDigit, String openPanna, String closePanna, String leftDigit, String rightDigit,
            String digitNumber, String pannaNumber, double payout, double winAmount, String date) {
        this.market = market;
        this.title = title;
        this.mode = mode;
        this.session = session;
        this.openDigit = openDigit;
        this.closeDigit = closeDigit;
        this.openPanna = openPanna;
        this.closePanna = closePanna;
        this.leftDigit = leftDigit;
        this.rightDigit = rightDigit;
        this.digitNumber = digitNumber;
        this.pannaNumber = pannaNumber;
        this.payout = payout;
        this.winAmount = winAmount;
        this.date = date;
    }
}
