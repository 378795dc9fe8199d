/*
 * Hands out the "app" SharedPreferences for a Context, opening them at most once per instance and
 * writing string values through them.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;

/**
 * prefsCache caches the "app" SharedPreferences opened with state as the Context (the
 * byte constructor instead makes state a set or a one-count latch).
 */
public final class PreferenceStore implements PreferenceHost {
    public volatile Object prefsCache;
    public Object state;

    /**
     * Leaves state null; getPreferences reads state as a Context, so it must be set before
     * preferences are opened.
     */
    public PreferenceStore() {
    }

    /**
     * Byte 1 stores a CopyOnWriteArraySet; any other value stores a CountDownLatch with a count of
     * 1.
     */
    public PreferenceStore(byte b) {
        if (b != 1) {
            this.state = new CountDownLatch(1);
        } else {
            this.state = new CopyOnWriteArraySet();
        }
    }

    public void putPreference(String preferenceName, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so this
        // call does not wait for storage.
        getPreferences().edit().putString(preferenceName, value).apply();
    }

    public void put(String preferenceName, String value) {
        putPreference(preferenceName, value);
    }

    @Override
    public SharedPreferences getPreferences() {
        // Double-checked locking on the volatile cache: once cached, reads skip the lock, and the
        // re-read under the lock keeps two threads from both opening the file. Mode 0 is
        // MODE_PRIVATE.
        SharedPreferences sharedPreferences = (SharedPreferences) this.prefsCache;
        if (sharedPreferences == null) {
            synchronized (this) {
                sharedPreferences = (SharedPreferences) this.prefsCache;
                if (sharedPreferences == null) {
                    sharedPreferences = ((Context) this.state).getSharedPreferences("app", 0);
                    this.prefsCache = sharedPreferences;
                }
            }
        }
        return sharedPreferences;
    }
}
