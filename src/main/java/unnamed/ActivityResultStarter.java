/*
 * Launches a stored resolution intent from a GoogleApiActivity, so the outcome comes back to that
 * activity's onActivityResult.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiActivity;

public final class ActivityResultStarter extends Action {

    public final Intent intent;
    public final GoogleApiActivity activity;

    public ActivityResultStarter(Intent intent, GoogleApiActivity activity) {
        this.intent = intent;
        this.activity = activity;
    }

    @Override
    public final void startResolution() {
        Intent intent = this.intent;
        // A null intent makes the call do nothing.
        if (intent != null) {
            // Request code 2 for the resolution result.
            activity.startActivityForResult(intent, 2);
        }
    }

}
