package unnamed;

import java.util.ArrayList;

/** One page of the wallet statement, with the available points and the withdraw window. */
public final class WalletStatement {
    public final ArrayList items;
    public final double balance;
    public final String openTime;
    public final String closeTime;

    public WalletStatement(ArrayList items, double balance, String openTime, String closeTime) {
        this.items = items;
        this.balance = balance;
        this.openTime = openTime;
        this.closeTime = closeTime;
    }
}
