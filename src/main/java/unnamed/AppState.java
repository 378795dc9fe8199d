package unnamed;

import android.os.Build;

import com.belnonix.App;

import java.util.concurrent.CountDownLatch;

/**
 * The app's shared state, set up by App.onCreate. Several names stand for one value: store,
 * preferences and prefs are the one PreferenceStore; session, sessionStore, authStore, account
 * and settings the one SessionManager; profile, current, instance, INSTANCE, state, balance,
 * balanceHolder and clock its PurchaseState (the user and wallet balance); core, coreHelper()
 * and getCoreHelper() the one CoreHelper. setStore and setSession publish a value under all its
 * names.
 */
public final class AppState {
    public static App app;

    public static PreferenceStore store;
    public static PreferenceStore preferences;
    public static PreferenceStore prefs;

    public static SessionManager session;
    public static SessionManager sessionStore;
    public static SessionManager authStore;
    public static SessionManager account;
    public static SessionManager settings;

    public static PurchaseState profile;
    public static PurchaseState current;
    public static PurchaseState instance;
    public static PurchaseState INSTANCE;
    public static PurchaseState state;
    public static PurchaseState balance;
    public static PurchaseState balanceHolder;
    public static PurchaseState clock;

    public static CoreHelper core;

    /** Runs when the session expires (MainActivity: timeout toast, then login). */
    public static Runnable dispatcher;

    /** The start-up gate passed; startup opens once it has answered (see Navigator.resolve). */
    public static volatile boolean ready;
    public static final CountDownLatch startup = new CountDownLatch(1);
    public static volatile boolean loggedIn;

    public static LegacyScrollHelper scrollHelper;

    private AppState() {
    }

    public static void setStore(PreferenceStore value) {
        store = preferences = prefs = value;
    }

    public static void setSession(SessionManager value) {
        session = sessionStore = authStore = account = settings = value;
        profile = current = instance = INSTANCE = state = balance = balanceHolder = clock = value.profile;
    }

    public static CoreHelper coreHelper() {
        return core;
    }

    public static CoreHelper getCoreHelper() {
        return core;
    }

    public static ApiClient apiClient() {
        return (ApiClient) core.first;
    }

    /** Ends the session: the user is signed out. */
    public static void reset() {
        loggedIn = false;
        profile.clear();
    }

    /** "₹1,250". */
    public static String formatAmount(double amount) {
        return "₹" + Formats.formatAmount(amount);
    }

    public static String format(double amount) {
        return formatAmount(amount);
    }

    public static String formatLimits(CacheLimits limits) {
        return Formats.formatLimits(limits.minimum, limits.maximum);
    }

    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /** An exception no handler took: the thread's uncaught-exception handler gets it. */
    public static void handleUncaughtException(Object context, Throwable cause) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, cause);
    }
}
