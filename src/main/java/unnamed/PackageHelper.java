/*
 * Wraps a Context to look up package info and to tell whether the current Binder caller is an
 * instant app.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

public final class PackageHelper {

    public final Context context;

    public PackageHelper(Context context) {
        this.context = context;
    }

    /**
     * Takes flags before the package name, the reverse of PackageManager's order, and throws
     * NameNotFoundException for an unknown package.
     */
    public final PackageInfo getPackageInfo2(int flags, String packageName) throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, flags);
        return packageInfo;
    }

    public final boolean isCallerInstantApp() {
        int callingUid = Binder.getCallingUid();
        int myUid = android.os.Process.myUid();
        Context context1 = context;
        // A call from this process's own uid is delegated to InstantAppChecker.
        if (callingUid == myUid) {
            return InstantAppChecker.isInstantApp(context1);
        }
        // PackageManager.isInstantApp(String) exists only from API 26, so older releases report
        // false.
        if (!AppState.isAtLeastO()) return false;
        String name = context1.getPackageManager().getNameForUid(Binder.getCallingUid());
        if (name != null) {
            return context1.getPackageManager().isInstantApp(name);
        }
        return false;
    }
}
