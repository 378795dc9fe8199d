package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

/**
 * Bundle getters that exist from API 34.
 */
public final class BundleApi34 {
    public static Parcelable[] getParcelableArray(String key, Bundle bundle) {
        return bundle.getParcelableArray(key, Parcelable.class);
    }
}
