/*
 * Runs one deferred UI action chosen by a byte code fixed at construction: opening a screen,
 * replacing the root screen, finishing the current activity, reconciling deposits, or resetting
 * the session. Some codes chain into others: type 9 hands a callback screen a type-11 action, and
 * type 12 posts a type-19 action through UiScheduler. Deposit reconciliation shares
 * DepositTracker.lock and its running flag with other callers, holding the lock only while reading
 * or writing the stored list and the flag.
 */
package unnamed;

import android.app.Activity;

import com.belnonix.MainActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;

public final class DelayedAction implements Runnable {
    /**
     * Selects the branch in run; any value without its own case, such as 29 or a negative byte,
     * falls to the default branch, which resets AppState and shows the login screen.
     */
    public final byte type;

    public DelayedAction(byte type) {
        this.type = type;
    }

    private void noOp() {}

    private void idle() {}

    @Override
    public void run() {
        // Paired codes (2/21, 3/20, 7/16, 8/17) share one branch, and codes 13 and 26 do nothing.
        switch (type) {
            case 0 -> Navigator.reload();
            case 1 -> checkDeposits();
            case 2, 21 -> Navigator.back();
            case 3, 20 -> Navigator.open(new HomeHistoryFragment("", null));
            case 4 -> Navigator.setRoot(new EntryFragment());
            // Type 19 resets to the entry screen only while the main activity is still referenced
            // and not finishing, so a late-running action does nothing once that activity is going
            // away.
            case 19 -> {
                MainActivity instance = MainActivity.instance.get();
                if ((instance != null) && !instance.isFinishing())
                    Navigator.setRoot(new EntryFragment());
            }
            case 5 -> {
                Activity currentActivity = Navigator.currentActivity;
                if (currentActivity != null)
                    currentActivity.finish();
            }
            case 6 -> Navigator.setRoot(new LoginFragment()); // leave the auth sub-screen for login
            case 7, 16 -> Navigator.open(new AddFundsFragment());
            case 8, 17 -> Navigator.open(new WalletWithdrawFragment());
            case 9 -> {
                // The callback screen receives a type-11 action, whose run opens the payout
                // screen.
                Navigator.open(new CallbackFragment(false, null, null, new DelayedAction((byte) 11)));
            }
            case 10 -> Navigator.open(new DetailFragment());
            case 11 -> Navigator.open(new WalletPayoutFragment());
            case 12 -> {
                WeakReference reference = MainActivity.instance;
                // The entry-screen reset is handed to UiScheduler as a type-19 action, which
                // checks the activity's state when it runs instead of now.
                UiScheduler.post(new DelayedAction((byte) 19));
            }
            case 13 -> {}
            case 14 -> runIfAvailable();
            case 15 -> Navigator.open(new ResultChartFragment());
            case 18 -> Navigator.open(new FeedFragment());
            case 22 -> Navigator.open(new WalletAddBankFragment());
            case 23 -> Navigator.open(new UpiDetailsFragment("paytm"));
            case 24 -> Navigator.open(new UpiDetailsFragment("phonepe"));
            case 25 -> Navigator.open(new UpiDetailsFragment("gpay"));
            case 26 -> {}
            case 27 -> Navigator.open(new ChangePasswordFragment());
            case 28 -> Navigator.open(new PinResetFragment());
            default -> {
                AppState.reset();
                Navigator.setRoot(new LoginFragment());
            }
        }
    }

    // Matches pending deposits against completed transactions and keeps only the unmatched ones.
    private void checkDeposits() {
        Object lock = DepositTracker.lock;
        synchronized (lock) {
            // The check and the set happen under the same lock, so a second caller sees running
            // and returns instead of starting an overlapping reconciliation; without an app
            // context nothing runs.
            if (DepositTracker.running || DepositTracker.appContext == null) {
                return;
            }
            DepositTracker.running = true;
        }
        try {
            PurchaseState holder = AppState.profile;
            boolean active;
            synchronized (holder) {
                // The token is read under the profile's monitor; a null token means there is no
                // active session, so nothing is matched or saved.
                active = holder.token != null;
            }
            if (active && DepositTracker.hasRecentDeposits()) {
                ArrayList transactions = MenuBuilder.fetchWalletStatement(0).items;
                HashSet<String> usedKeys = new HashSet<>();
                HashSet matchedIds = new HashSet<>();
                ArrayList<DepositRecord> candidates = new ArrayList<>();
                synchronized (lock) {
                    ArrayList pending = DepositTracker.loadDeposits();
                    int count = pending.size();
                    for (int i = 0; i < count; i++) {
                        DepositRecord deposit = (DepositRecord) pending.get(i);
                        // Only deposits recorded within the last two weeks are matched; older ones
                        // are also dropped when the list is saved.
                        if (DepositTracker.isWithinTwoWeeks(deposit)) {
                            candidates.add(deposit);
                        }
                    }
                }
                // The statement fetch and this matching loop run outside the lock, so other
                // callers can still read the stored deposits meanwhile.
                int count = candidates.size();
                for (int i = 0; i < count; i++) {
                    DepositRecord deposit = candidates.get(i);
                    int transactionCount = transactions.size();
                    for (int j = 0; j < transactionCount; j++) {
                        Candidate transaction = (Candidate) transactions.get(j);
                        String key = DepositTracker.formatKey(transaction);
                        boolean confirmed = transaction.credit && transaction.badge != null
                                && transaction.badge.kind == 0;
                        // Amounts match within half a cent: a deposit of 100.00 matches a
                        // confirmed credit of 100.004 (difference 0.004) but not 100.01. usedKeys
                        // stops one transaction from confirming two deposits, and break keeps each
                        // deposit to its first match.
                        if (confirmed && Math.abs(transaction.amount - deposit.amount) < 0.005
                                && !deposit.ignored.contains(key) && !usedKeys.contains(key)) {
                            usedKeys.add(key);
                            matchedIds.add(deposit.id);
                            AppHelper.logDeposit(deposit.amount, deposit.method, deposit.id);
                            break;
                        }
                    }
                }
                // The list is reloaded under the lock instead of reusing candidates, so deposits
                // saved by others while matching ran are kept unless they are expired or were
                // matched.
                synchronized (DepositTracker.lock) {
                    ArrayList remaining = new ArrayList<>();
                    ArrayList pending = DepositTracker.loadDeposits();
                    int pendingCount = pending.size();
                    for (int i = 0; i < pendingCount; i++) {
                        DepositRecord deposit = (DepositRecord) pending.get(i);
                        if (DepositTracker.isWithinTwoWeeks(deposit) && !matchedIds.contains(deposit.id)) {
                            remaining.add(deposit);
                        }
                    }
                    DepositTracker.saveDeposits(remaining);
                }
            }
        } catch (Throwable e) {
            // failures are ignored; the running flag is still cleared below
        }
        // Placed after the try so the flag is cleared even when fetching or matching throws;
        // otherwise every later check would return early.
        synchronized (DepositTracker.lock) {
            DepositTracker.running = false;
        }
    }

    /**
     * When the profile holds a token, clears AppState and runs its dispatcher; with no token
     * nothing happens.
     */
    private void runIfAvailable() {
        PurchaseState holder = AppState.profile;
        boolean isStale;
        synchronized (holder) {
            isStale = holder.token != null;
        }
        if (isStale) {
            AppState.reset();
            AppState.dispatcher.run();
        }
    }

    /**
     * Builds the same action as the one-argument constructor; only type is stored.
     */
    public DelayedAction(Object owner, byte type) {
        this.type = type;
    }
}
