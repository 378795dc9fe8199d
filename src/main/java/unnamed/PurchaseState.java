package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The signed-in user as the app keeps it: session token, mobile, name and wallet points, stored
 * as JSON under the prefs key "session" (read back by EntryFragment). The wallet balance is the
 * points; its listeners (balance pill, wallet screens, bid cart) are told when it changes.
 * Access is synchronized on this object.
 */
public final class PurchaseState {
    public final PreferenceStore storage;
    public String token;
    public String mobile;
    public String name;
    public double points;
    /** Told (ProfileListener.onChanged) when the profile was loaded or saved; see TaskDispatcher 23. */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList<BalanceListener> balanceListeners = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<ScreenCallbacks> screens = new CopyOnWriteArrayList<>();

    public PurchaseState(PreferenceStore storage) {
        this.storage = storage;
    }

    /** Writes the session to the prefs key "session". */
    public synchronized void persist() {
        JSONObject json = new JSONObject();
        try {
            json.put("token", this.token);
            json.put("mobile", this.mobile);
            json.put("name", this.name);
            json.put("points", this.points);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        this.storage.getPreferences().edit().putString("session", json.toString()).apply();
    }

    /** Forgets the session (logout, session expiry); has_signed_in stays, so login comes next. */
    public void clear() {
        synchronized (this) {
            this.token = null;
            this.mobile = null;
            this.name = null;
            this.points = 0.0d;
            this.storage.getPreferences().edit().remove("session").apply();
        }
        notifyBalance();
    }

    public synchronized String getUserName() {
        return this.name;
    }

    public String getName() {
        return getUserName();
    }

    public synchronized String getMobile() {
        return this.mobile;
    }

    public String getPhone() {
        return getMobile();
    }

    /** The account is the mobile number the user signed in with. */
    public String getAccount() {
        return getMobile();
    }

    /** The wallet strip's "@name" and "+91 mobile" (CommonUtils2.bindWalletViews). */
    public String walletType() {
        return getUserName();
    }

    public String walletDigit() {
        return getMobile();
    }

    public double walletAmount() {
        return getBalance();
    }

    // The balance.

    public synchronized double getBalance() {
        return this.points;
    }

    public Object currentValue() {
        return getBalance();
    }

    /** Stores a new balance (kept with the session) and tells the listeners. */
    public void setBalance(double balance) {
        synchronized (this) {
            this.points = balance;
            if (this.token != null) {
                persist();
            }
        }
        notifyBalance();
    }

    public void update(double balance) {
        setBalance(balance);
    }

    public void set(double balance) {
        setBalance(balance);
    }

    public void updateValue(double balance) {
        setBalance(balance);
    }

    /** A session or update listener's data: a JSON user record (name, mobile, points). */
    public void update(Object data) {
        if (!(data instanceof JSONObject)) {
            return;
        }
        JSONObject json = (JSONObject) data;
        synchronized (this) {
            this.name = json.optString("name", this.name);
            this.mobile = json.optString("mobile", this.mobile);
            if (json.has("points")) {
                this.points = json.optDouble("points", this.points);
            }
        }
        notifyChanged();
    }

    /** Tells the balance listeners and the screens following the balance. */
    public void notifyBalance() {
        for (BalanceListener listener : this.balanceListeners) {
            listener.onBalanceChanged();
        }
        for (ScreenCallbacks screen : this.screens) {
            screen.onDataChanged();
        }
    }

    /** After the profile was loaded or saved: its listeners, then the balance ones. */
    public void notifyChanged() {
        AppThreads.schedule(new TaskDispatcher(this, (byte) 23));
        notifyBalance();
    }

    public void addListener(BalanceListener listener) {
        this.balanceListeners.addIfAbsent(listener);
    }

    public void removeListener(BalanceListener listener) {
        this.balanceListeners.remove(listener);
    }

    public void addBalanceListener(BalanceListener listener) {
        addListener(listener);
    }

    public void removeBalanceListener(BalanceListener listener) {
        removeListener(listener);
    }

    public void addObserver(BalanceListener listener) {
        addListener(listener);
    }

    public void removeObserver(BalanceListener listener) {
        removeListener(listener);
    }

    public void register(ScreenCallbacks screen) {
        this.screens.addIfAbsent(screen);
    }

    public void unregister(ScreenCallbacks screen) {
        this.screens.remove(screen);
    }
}
