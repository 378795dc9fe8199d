package unnamed;

import java.util.ArrayList;

/**
 * A deposit started on this device and not yet seen on the statement: id, amount, payment method,
 * start time, and the keys of statement entries that already matched its amount before it began.
 */
public final class DepositRecord {
    public String id;
    public double amount;
    public String method;
    public long startedAt;
    public final ArrayList<String> ignored = new ArrayList<>();
}
