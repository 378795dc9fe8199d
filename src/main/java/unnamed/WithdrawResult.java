package unnamed;

/** Outcome of a withdraw request: the wallet balance after it (NaN if unknown) and the server's message. */
public final class WithdrawResult {
    public final double balance;
    public final String message;

    public WithdrawResult(double balance, String message) {
        this.balance = balance;
        this.message = message;
    }
}
