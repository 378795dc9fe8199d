/*
 * Checks both arguments for null with getClass(), which throws NullPointerException, then has the
 * Context delete the named preferences.
 */
package unnamed;

import android.content.Context;

public abstract class PrefsDeleter {
    public static final boolean deleteSharedPreferences(Context context, String name) {
        context.getClass();
        name.getClass();
        return context.deleteSharedPreferences(name);
    }
}
