package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import com.belnonix.MainActivity;

/**
 * Back in the activity: the current screen's handleBack gets it first (closing a drawer or a
 * panel, asking to discard); otherwise the back stack pops, or the activity closes at the root.
 */
public final class BackCallback extends OnBackPressedCallback {
    public final MainActivity activity;

    public BackCallback(MainActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        Fragment current = this.activity.getSupportFragmentManager().findFragmentById(Navigator.containerId);
        if (current instanceof BaseFragment && ((BaseFragment) current).handleBack()) {
            return;
        }
        if (this.activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            this.activity.getSupportFragmentManager().popBackStack();
        } else {
            this.activity.finish();
        }
    }
}
