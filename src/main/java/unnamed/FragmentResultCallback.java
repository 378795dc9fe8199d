/*
 * Routes an activity-result callback to the fragment that started the request, with the kind set
 * at construction choosing how the result is read. Kind 0 treats it as a map from permission name
 * to granted flag; any other kind treats it as an ActivityResult from an intent sender. Either way
 * one pending request is taken from the front of the registry's queue, its fragment is found by
 * its who key, and the request code is forwarded with the result. A warning is logged and nothing
 * is delivered when the queue is empty or no fragment matches.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Map;

public final class FragmentResultCallback implements ActivityResultListener {
    public final byte kind;
    public final FragmentRegistry manager;

    public FragmentResultCallback(FragmentRegistry fm, byte what) {
        kind = what;
        manager = fm;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (kind) {
            case 0: {
                Map map = (Map) result;
                // keySet and values of the same unchanged map iterate in matching order, so
                // permissions[i] pairs with grantResults[i].
                String[] permissions = (String[]) map.keySet().toArray(new String[0]);
                ArrayList<Boolean> resultValues = new ArrayList<>(map.values());
                int[] grantResults = new int[resultValues.size()];
                for (int i = 0; i < resultValues.size(); i++) {
                    grantResults[i] = resultValues.get(i)
                            ? PackageManager.PERMISSION_GRANTED
                            : PackageManager.PERMISSION_DENIED;
                }

                // pollFirst removes the head of the queue or returns null when it is empty, so
                // each result uses up one queued request and results must arrive in the order
                // their requests were queued.
                PendingResult pendingRequest = (PendingResult) manager.pendingRequests.pollFirst();
                if (pendingRequest == null) {
                    Log.w("FragmentManager", "No permissions were requested for " + this);
                } else {
                    String who = pendingRequest.fragmentWho;
                    int requestCode = pendingRequest.requestCode;
                    BaseFragment fragment = manager.findFragmentByWho(who);
                    if (fragment == null) {
                        Log.w("FragmentManager", "Permission request result delivered for unknown Fragment "
                                + who);
                    } else {
                        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    }
                }
                return;
            }
            // Every kind other than 0 lands here.
            default: {
                ActivityResult activityResult = (ActivityResult) result;
                PendingResult pendingIntentSenderRequest = (PendingResult) manager.pendingRequests.pollFirst();
                if (pendingIntentSenderRequest == null) {
                    Log.w("FragmentManager", "No IntentSenders were started for "
                            + this);
                } else {
                    String fragmentWho = pendingIntentSenderRequest.fragmentWho;
                    int requestCode = pendingIntentSenderRequest.requestCode;
                    BaseFragment targetFragment = manager.findFragmentByWho(fragmentWho);
                    if (targetFragment == null) {
                        Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment "
                                + fragmentWho);
                    } else {
                        // Only the result code and data of the ActivityResult reach the fragment.
                        targetFragment.onActivityResult(requestCode,
                                activityResult.resultCode, activityResult.data);
                    }
                }
                return;
            }
        }
    }
}
