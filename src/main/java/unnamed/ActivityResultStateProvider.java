/*
 * Builds a saved-state Bundle for an l4 activity, with the behavior chosen by the kind byte fixed
 * at construction. Kind 0 copies the activity's result registry into the Bundle. Every other kind
 * repeats l4.k on the activity's fragment manager until it returns false, dispatches ON_STOP on
 * activity.D and returns an empty Bundle.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

public final class ActivityResultStateProvider implements og0 {
    public final byte kind;
    public final l4 owner;

    public ActivityResultStateProvider(l4 activity, byte kind) {
        this.kind = kind;

        this.owner = activity;
    }

    @Override
    public final Bundle a() {
        Bundle bundle;
        byte kind = this.kind;
        l4 activity = this.owner;

        switch (kind) {
            case 0:
                bundle = new Bundle();
                ResultRegistry resultRegistry = activity.r;
                // The codes and the keys are read from the same map one after the other, so the
                // two lists line up by position; each is copied into a new list before it is
                // stored.
                bundle.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList<>(resultRegistry.keyToRc.values()));
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList<>(resultRegistry.keyToRc.keySet()));
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList<>(resultRegistry.launchedKeys));
                bundle.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", new Bundle(resultRegistry.pendingResults));
                break;
            default:
                while (l4.k(((ActivityDelegate) activity.C.l).fragmentManager)) {
                }
                activity.D.d(LifecycleEvent.ON_STOP);
                bundle = new Bundle();
                break;
        }
        return bundle;
    }
}
