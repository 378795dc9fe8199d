/*
 * Startup for the whole process: it builds the shared preference store, session manager and core
 * helper and publishes them through AppState, installs the callback dispatchers on CoreHelper, and
 * queues a background task on the store. Analytics setup follows inside its own guard, then a
 * startup observer is added to the ServiceRegistry lifecycle. The store gets its context before
 * SessionManager and the background task receive it.
 */
package com.belnonix;

import android.app.Application;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import unnamed.AnalyticsClient;
import unnamed.AnalyticsListener;
import unnamed.AnalyticsUtil;
import unnamed.AppExecutors;
import unnamed.AppState;
import unnamed.CallbackDispatcher;
import unnamed.ApiClient;
import unnamed.ConsentUpdate;
import unnamed.CoreHelper;
import unnamed.PreferenceStore;
import unnamed.ServiceRegistry;
import unnamed.SessionManager;
import unnamed.StartupListener;
import unnamed.TaskDispatcher;

public final class App extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        AppState.app = this;
        PreferenceStore store = new PreferenceStore();
        // The application context goes into the store before the store is handed to AppState and
        // SessionManager.
        store.state = getApplicationContext();
        AppState.setStore(store);
        AppState.setSession(new SessionManager(store));
        AppState.core = new CoreHelper(this, new ApiClient());

        CoreHelper.sessionListener = new CallbackDispatcher((byte) 23);
        PreferenceStore current = AppState.store;
        TaskDispatcher task = new TaskDispatcher(current, (byte) 14);
        // The task runs on the background executor, so onCreate returns without waiting for it.
        AppExecutors.background.execute(task);
        CoreHelper.authGate = new CallbackDispatcher((byte) 24);

        // Analytics is optional: a failure here is logged and startup goes on.
        try {
            AnalyticsUtil.app = this;
            AnalyticsUtil.collectionEnabled = true;
            FirebaseAnalytics analytics = AnalyticsUtil.analytics = FirebaseAnalytics.getInstance(this);
            // The flag is read back after being set, and it is boxed for the consent update sent
            // through the client.
            boolean enabled = AnalyticsUtil.collectionEnabled;
            AnalyticsClient client = analytics.a;
            client.submit(new ConsentUpdate(client, Boolean.valueOf(enabled)));
            // This observer is added only when every earlier analytics step succeeds.
            ServiceRegistry.instance.lifecycle.addObserver(new AnalyticsListener(this));
        } catch (Throwable e) {
            Log.w("Analytics", "analytics unavailable", e);
        }

        // This sits outside the try, so StartupListener is registered even when analytics fails.
        ServiceRegistry.instance.lifecycle.addObserver(new StartupListener());
    }
}
