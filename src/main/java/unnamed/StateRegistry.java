package unnamed;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

/** The activity's SavedStateRegistry under the names the activity code uses. */
public final class StateRegistry {
    public final SavedStateRegistry registry;

    public StateRegistry(SavedStateRegistry registry) {
        this.registry = registry;
    }

    /** The provider's bundle is saved under key with the activity's state. */
    public void registerProvider(String key, SavedStateRegistry.SavedStateProvider provider) {
        this.registry.registerSavedStateProvider(key, provider);
    }

    /** The bundle restored for key (once), or null; only after the activity's super.onCreate. */
    public Bundle consume(String key) {
        return this.registry.consumeRestoredStateForKey(key);
    }
}
