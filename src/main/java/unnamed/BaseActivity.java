package unnamed;

import android.os.Bundle;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's activity, on FragmentActivity: its fragment host and saved-state slot
 * (fragments.host.manager, component.registry), listeners told once it is created, Back through
 * the OnBackPressedDispatcher, and the process lifecycle it moves while started and resumed.
 */
public abstract class BaseActivity extends FragmentActivity {
    public final ActivityHost fragments = new ActivityHost(this);
    public final ActivityHost component = this.fragments;
    private final List<ResultCallback> listeners = new ArrayList<>();

    /** Told once the activity is created (after its saved state is restored). */
    public final void addListener(ResultCallback listener) {
        this.listeners.add(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (ResultCallback listener : this.listeners) {
            listener.onContextAvailable(this);
        }
    }

    public final OnBackPressedDispatcher backDispatcher() {
        return getOnBackPressedDispatcher();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ServiceRegistry.instance.activityStarted();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ServiceRegistry.instance.activityResumed();
    }

    @Override
    protected void onPause() {
        ServiceRegistry.instance.activityPaused();
        super.onPause();
    }

    @Override
    protected void onStop() {
        ServiceRegistry.instance.activityStopped();
        super.onStop();
    }
}
