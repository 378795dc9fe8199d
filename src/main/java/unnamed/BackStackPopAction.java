/*
 * Prepares a back-stack pop for one fragment manager. It makes the top record the transitioning
 * operation and flags each fragment in that record's ops. It then lets the manager pop into the
 * caller's record and pop-flag lists. If the manager has back-stack change listeners and records
 * were collected, it gathers the fragments of those records and notifies the listeners. It returns
 * the manager's pop result.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class BackStackPopAction implements BackStackCallback {
    public final FragmentManagerImpl fragmentManager;

    public BackStackPopAction(FragmentManagerImpl fragmentManagerImpl) {
        this.fragmentManager = fragmentManagerImpl;
    }

    @Override
    public final boolean prepareBackStackState(ArrayList records, ArrayList isRecordPop) {
        boolean executePopOps;
        FragmentManagerImpl fragmentManager = this.fragmentManager;
        ArrayList listeners = fragmentManager.mBackStackChangeListeners;
        if (FragmentManagerImpl.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "FragmentManager has the following pending actions inside of prepareBackStackState: " + fragmentManager.mPendingActions);
        }
        // An empty back stack is not an error: the pop is logged and skipped, and false is
        // returned.
        if (fragmentManager.mBackStack.isEmpty()) {
            Log.i("FragmentManager", "Ignoring call to start back stack pop because the back stack is empty.");
            executePopOps = false;
        } else {
            ArrayList backStack = fragmentManager.mBackStack;
            // The last element is the top record, and it is stored before popBackStackState runs
            // so the manager already knows which record is transitioning.
            fragmentManager.mTransitioningOp = (BackStackRecord) backStack.get(backStack.size() - 1);
            ArrayList ops = fragmentManager.mTransitioningOp.mOps;
            Iterator it = ops.iterator();
            while (it.hasNext()) {
                Fragment fragment = ((LifecycleRecord) it.next()).owner;
                if (fragment != null) {
                    fragment.mTransitioning = true;
                }
            }
            // The two trailing arguments are -1 and 0. popBackStackState fills records and
            // isRecordPop, and its boolean becomes this method's result.
            executePopOps = fragmentManager.popBackStackState(records, isRecordPop, -1, 0);
        }
        // Listeners are consulted only when at least one exists and at least one record was
        // collected; otherwise the pop result is returned at once.
        if (listeners.isEmpty() || records.size() <= 0) {
            return executePopOps;
        }
        ((Boolean) isRecordPop.get(records.size() - 1)).getClass();
        // The LinkedHashSet drops fragments shared by several records and keeps first-seen order,
        // so records touching A,B and B,C yield A,B,C.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        Iterator it2 = records.iterator();
        while (it2.hasNext()) {
            linkedHashSet.addAll(FragmentManagerImpl.fragmentsFromRecord((BackStackRecord) it2.next()));
        }
        Iterator it3 = listeners.iterator();
        while (it3.hasNext()) {
            if (it3.next() == null) {
                // A null listener fails as soon as there is a fragment to report
                Iterator fragments = linkedHashSet.iterator();
                if (fragments.hasNext()) {
                    ((Fragment) fragments.next()).getClass();
                    throw null;
                }
                continue;
            }
            // Each non-null listener is notified, and the loop moves on to the next listener.
            BackStackListeners.notifyChangeStarted();
            continue;
        }
        return executePopOps;
    }
}
