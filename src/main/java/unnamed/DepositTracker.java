/*
 * Keeps a persistent list of pending deposits in the "analytics_deposits" shared preferences,
 * stored as a JSON array under "pending". trackDeposit appends a record with an id, amount, method
 * and start time, plus the keys of wallet entries that already match the amount. removeDeposit
 * deletes records by id, and hasRecentDeposits reports whether any record is younger than two
 * weeks. Every read-modify-write holds lock across loadDeposits and saveDeposits, so concurrent
 * calls do not drop each other's records. Errors are swallowed: writes are skipped and reads
 * return whatever parsed.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class DepositTracker
{
    public static final BackoffPolicy backoff;
    public static Context appContext;
    public static boolean enabled;
    public static boolean debug;
    // set while DelayedAction(1) reconciles the pending deposits
    public static boolean running;
    public static final Object lock;
    public static final ExecutorService executor;
    public static final Handler mainHandler;
    
    /**
     * Returns the new record's id. It returns null when no context is set, when the amount is not
     * positive, or when anything throws.
     */
    public static String trackDeposit(final double amount, final String method) {
        try {
            if (DepositTracker.appContext == null || amount <= 0.0) {
                return null;
            }
            final DepositRecord depositRecord = new DepositRecord();
            // The id is the current time in base 36 followed by a random number below 10^9 in base
            // 36. For example, time 1000 gives "rs" before the random part.
            depositRecord.id = Long.toString(System.currentTimeMillis(), 36) + Long.toString((long)(Math.random() * 1.0E9), 36);
            depositRecord.amount = amount;
            depositRecord.method = method;
            depositRecord.startedAt = System.currentTimeMillis();
            try {
                // Entries that already match this amount are remembered so they are not mistaken for this deposit
                for (final Object item : MenuBuilder.fetchWalletStatement(0).items) {
                    final Candidate candidate = (Candidate) item;
                    // A 0.005 tolerance absorbs floating-point error in amounts. Only credit
                    // entries whose badge kind is 0 (approved) count.
                    if (candidate.credit && candidate.badge != null && candidate.badge.kind == 0 && Math.abs(candidate.amount - amount) < 0.005) {
                        depositRecord.ignored.add(formatKey(candidate));
                    }
                }
            }
            catch (Exception ex) {}
            synchronized (DepositTracker.lock) {
                final ArrayList deposits = loadDeposits();
                deposits.add(depositRecord);
                saveDeposits(deposits);
            }
            return depositRecord.id;
        }
        catch (Throwable t) {
            Log.w("Analytics", "deposit not tracked", t);
            return null;
        }
    }
    
    /**
     * 1209600000 ms is 14 days. The comparison is strict, so a record exactly 14 days old no
     * longer counts.
     */
    public static boolean isWithinTwoWeeks(final DepositRecord depositRecord) {
        return System.currentTimeMillis() - depositRecord.startedAt < 1209600000L;
    }
    
    /**
     * The key is description|amount|date, the form stored in each record's ignore list.
     */
    public static String formatKey(final Candidate candidate) {
        // The amount uses Java's double formatting, so 25.0 appears as "25.0"; keys match only
        // when they are formatted the same way.
        return new StringBuilder(candidate.description).append("|").append(candidate.amount).append("|").append(candidate.date).toString();
    }
    
    static {
        lock = new Object();
        executor = Executors.newSingleThreadExecutor();
        mainHandler = new Handler(Looper.getMainLooper());
        backoff = new BackoffPolicy((byte)2);
        // The application context, set by App before any screen runs.
        appContext = AppState.app;
    }
    
    /**
     * Removes every record with the given id. A null id does nothing, and errors are ignored.
     */
    public static void removeDeposit(final String s) {
        if (s != null) {
            try {
                final Object lock = DepositTracker.lock;
                synchronized (lock) {
                    final ArrayList deposits = loadDeposits();
                    // Walking backwards keeps the indexes still to be visited valid after a
                    // removal.
                    for (int i = deposits.size() - 1; i >= 0; --i) {
                        if (s.equals(((DepositRecord) deposits.get(i)).id)) {
                            deposits.remove(i);
                        }
                    }
                    saveDeposits(deposits);
                }
            }
            catch (Throwable t) {}
        }
    }
    
    /**
     * Returns true as soon as one record is younger than 14 days. An empty list or an error gives
     * false.
     */
    public static boolean hasRecentDeposits() {
        try {
            final Object lock = DepositTracker.lock;
            synchronized (lock) {
                final ArrayList list = loadDeposits();
                final Iterator<Object> iterator = list.iterator();
                while (iterator.hasNext()) {
                    if (isWithinTwoWeeks((DepositRecord) iterator.next())) {
                        return true;
                    }
                }
                return false;
            }
        }
        catch (Throwable t) {
            return false;
        }
    }
    
    /**
     * Missing preferences read as "[]" and give an empty list. A record lacking id, amount or
     * startedAt throws, and the records parsed before it are returned. method falls back to the
     * empty string, and ignore is optional.
     */
    public static ArrayList loadDeposits() {
        final ArrayList<DepositRecord> list = new ArrayList<DepositRecord>();
        try {
            final JSONArray jsonArray = new JSONArray(DepositTracker.appContext.getSharedPreferences("analytics_deposits", 0).getString("pending", "[]"));
            for (int i = 0; i < jsonArray.length(); ++i) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                final DepositRecord depositRecord = new DepositRecord();
                depositRecord.id = jsonObject.getString("id");
                depositRecord.amount = jsonObject.getDouble("amount");
                depositRecord.method = jsonObject.optString("method");
                depositRecord.startedAt = jsonObject.getLong("startedAt");
                final JSONArray optJSONArray = jsonObject.optJSONArray("ignore");
                if (optJSONArray != null) {
                    for (int j = 0; j < optJSONArray.length(); ++j) {
                        depositRecord.ignored.add(optJSONArray.getString(j));
                    }
                }
                list.add(depositRecord);
            }
        }
        catch (Exception ex) {}
        return list;
    }
    
    /**
     * With 25 records the loop starts at index 5, so the first 5 in list order are dropped.
     * apply() updates the preferences in memory at once and writes to disk in the background.
     */
    public static void saveDeposits(final ArrayList list) {
        try {
            final JSONArray jsonArray = new JSONArray();
            // Only the 20 most recent records are kept
            for (int i = Math.max(0, list.size() - 20); i < list.size(); ++i) {
                final DepositRecord depositRecord = (DepositRecord) list.get(i);
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", (Object) depositRecord.id);
                jsonObject.put("amount", depositRecord.amount);
                jsonObject.put("method", (Object) depositRecord.method);
                jsonObject.put("startedAt", depositRecord.startedAt);
                jsonObject.put("ignore", (Object) new JSONArray(depositRecord.ignored));
                jsonArray.put((Object) jsonObject);
            }
            DepositTracker.appContext.getSharedPreferences("analytics_deposits", 0).edit().putString("pending", jsonArray.toString()).apply();
        }
        catch (Exception ex) {}
    }
}
