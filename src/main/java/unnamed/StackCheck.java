/*
 * Builds one shared helper when the class loads, after probing the runtime's stack API;
 * callerClassName reports the class name that VMStack gives for the caller.
 */
package unnamed;

import android.os.Build;

import dalvik.system.VMStack;

public final class StackCheck extends BasePlatform {
    public static final LegacyScrollHelper HELPER;

    static {
        // Probes for the Dalvik stack API and a Robolectric build; the results are not kept.
        boolean caller;
        try {
            Class<?> cls = Class.forName("dalvik.system.VMStack");
            cls.getMethod("getStackClass2", null);
            caller = AppState.class.getName().equals(callerClassName());
        } catch (Throwable e) {
            caller = false;
        }
        boolean legacy = "robolectric".equals(Build.FINGERPRINT);
        HELPER = new LegacyScrollHelper((byte) 19);
    }

    /**
     * Any Throwable, such as a missing VMStack class on a runtime other than Dalvik, yields null
     * instead of propagating.
     */
    public static String callerClassName() {
        try {
            return VMStack.getStackClass2().getName();
        } catch (Throwable th) {
            return null;
        }
    }
}
