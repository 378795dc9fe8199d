package unnamed;

/** Balance and the daily withdraw window from the wallet statement; "" for an unset end. */
public final class WithdrawInfo {
    public final double balance;
    public final String startTime;
    public final String endTime;

    public WithdrawInfo(double balance, String startTime, String endTime) {
        this.balance = balance;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
