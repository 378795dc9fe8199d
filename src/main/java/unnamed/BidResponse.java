package unnamed;

/**
 * The user status: balance, bid, deposit and withdraw limits, the payment option in force and the
 * UPI collect details. NaN marks a number the server left out.
 */
public final class BidResponse {
    public final double balance;
    public final double minBid;
    public final double maxBid;
    public final double minDeposit;
    public final double maxDeposit;
    public final double minWithdraw;
    public final double maxWithdraw;
    /** The active payment option; -1 when unknown. */
    public final int state;
    public final String payeeName;
    public final String payeeAddress;
    public final String merchantCode;
    /** The note shown under the amount on Add funds. */
    public final String statusText;

    public BidResponse(double balance, double minBid, double maxBid, double minDeposit, double maxDeposit,
                       double minWithdraw, double maxWithdraw, int state, String payeeName, String payeeAddress,
                       String merchantCode, String statusText) {
        this.balance = balance;
        this.minBid = minBid;
        this.maxBid = maxBid;
        this.minDeposit = minDeposit;
        this.maxDeposit = maxDeposit;
        this.minWithdraw = minWithdraw;
        this.maxWithdraw = maxWithdraw;
        this.state = state;
        this.payeeName = payeeName;
        this.payeeAddress = payeeAddress;
        this.merchantCode = merchantCode;
        this.statusText = statusText;
    }
}
