// Stand-in for Firebase Analytics' FirebaseAnalytics, not the real library: the one analytics instance of the app;
// its client `a` takes the consent setting and the logged events (see unnamed.AnalyticsClient).
package com.google.firebase.analytics;

import android.content.Context;

import unnamed.AnalyticsClient;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** The client the events and the consent setting go to. */
    public final AnalyticsClient a;

    private FirebaseAnalytics(Context context) {
        this.a = new AnalyticsClient(context.getApplicationContext());
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics(context);
        }
        return instance;
    }
}
