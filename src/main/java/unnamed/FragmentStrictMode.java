/*
 * Reports fragment strict-mode violations: reportFragmentReuse builds a Violation, logs it at
 * debug level when FragmentManagerImpl allows level 3 logging, then walks the fragment's parent
 * chain, which always yields the shared default policy whatever the chain holds.
 */
package unnamed;

import android.util.Log;

public abstract class FragmentStrictMode {
    public static final StrictPolicy defaultState = StrictPolicy.DEFAULT;

    public static StrictPolicy processParentChain(Fragment fragment) {
        while (fragment != null) {
            if (fragment.isAdded()) fragment.getParentFragmentManager();
            fragment = fragment.parentFragment;
        }
        return defaultState;
    }

    public static void logViolation(Violation violation) {
        if (FragmentManagerImpl.isLoggingEnabled(3))
            Log.d("FragmentManager", "StrictMode violation in ".concat(violation
                    .fragment.getClass().getName()), violation);
    }

    public static final void reportFragmentReuse(Fragment fragment, String string) {
        // Calling getClass on a null ID throws NullPointerException before anything is logged.
        string.getClass();
        logViolation(new Violation(fragment, "Attempting to reuse fragment " + fragment + " "
                + "with previous ID " + string));
        processParentChain(fragment).getClass();
    }
}
