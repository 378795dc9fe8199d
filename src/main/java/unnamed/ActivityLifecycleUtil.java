/*
 * Forwards lifecycle events to an activity's lifecycle object and attaches a report fragment to an
 * activity. dispatchEvent passes an event on only when the activity is an o20 whose e() result is
 * non-null; injectReportFragment adds at most one pe0 fragment per activity, keyed by a fixed tag.
 */
package unnamed;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Build;

public abstract class ActivityLifecycleUtil {
    public static void dispatchEvent(Activity activity, LifecycleEvent lifecycleEvent) {
        if (activity instanceof o20) {
            q20 lifecycle = ((o20) activity).e();
            if (lifecycle != null) {
                lifecycle.d(lifecycleEvent);
            }
        }
    }

    public static void injectReportFragment(Activity activity) {
        if (Build.VERSION.SDK_INT >= 29) {
            oe0.a(activity);
        }
        FragmentManager fragmentManager = activity.getFragmentManager();
        // Checking the tag first stops repeated calls from adding a second fragment, and
        // executePendingTransactions applies the add before the method returns.
        if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            android.app.FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
            beginTransaction.add(new pe0(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag");
            beginTransaction.commit();
            fragmentManager.executePendingTransactions();
        }
    }
}
