package unnamed;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.savedstate.SavedStateRegistry;

import com.belnonix.MainActivity;

/**
 * Saves the activity's "androidx:appcompat" state: the night mode in force, which the
 * activity's ResultCallback puts back when it is created again from saved state.
 */
public final class AppCompatStateProvider implements SavedStateRegistry.SavedStateProvider {
    public static final String NIGHT_MODE = "appcompat:night_mode";
    public final MainActivity activity;

    public AppCompatStateProvider(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Bundle saveState() {
        Bundle state = new Bundle();
        state.putInt(NIGHT_MODE, AppCompatDelegate.getDefaultNightMode());
        return state;
    }
}
