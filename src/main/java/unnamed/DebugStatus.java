/*
 * Takes a one-time snapshot of five debugging signals: whether a debugger is connected right now,
 * the developer-options and ADB global settings, and the debuggable and test-only flags in the
 * app's own manifest.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;
import android.provider.Settings;

/** Debugging signals the launch gate reports. */
public final class DebugStatus {
    public boolean isDebuggerAttached;
    public boolean isDeveloperOptionsEnabled;
    public boolean isUsbDebuggingEnabled;
    public boolean isDebuggableBuild;
    public boolean isTestOnlyBuild;

    public static DebugStatus collect(Context context) {
        DebugStatus status = new DebugStatus();
        status.isDebuggerAttached = Debug.isDebuggerConnected();
        // A setting that is missing reads as the default 0, so an absent key counts as switched
        // off.
        status.isDeveloperOptionsEnabled =
            Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
        status.isUsbDebuggingEnabled =
            Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) != 0;
        int flags = context.getApplicationInfo().flags;
        status.isDebuggableBuild = (flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        status.isTestOnlyBuild = (flags & ApplicationInfo.FLAG_TEST_ONLY) != 0;
        return status;
    }
}
