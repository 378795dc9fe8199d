/*
 * Wraps the Android back-dispatch API in static helpers: find a view's dispatcher, wrap a Runnable
 * as a callback, then register or unregister that pair. The Object parameters are cast, so callers
 * must pass a real dispatcher and callback.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackInvokeCompat {
    public static OnBackInvokedDispatcher dispatcherOf(View v) {
        return v.findOnBackInvokedDispatcher();
    }

    public static OnBackInvokedCallback callbackFor(Runnable action) {
        Objects.requireNonNull(action);
        return new BackCallbackDispatcher(action, (byte) 2);
    }

    /**
     * The same dispatcher and callback objects must be passed to unregister later.
     */
    public static void register(Object dispatcher, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher).registerOnBackInvokedCallback(1000000, (OnBackInvokedCallback) callback);
    }

    public static void unregister(Object dispatcher, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
    }
}
