package unnamed;

import android.content.SharedPreferences;

/** Something that holds the app's SharedPreferences (the PreferenceStore). */
public interface PreferenceHost {
    SharedPreferences getPreferences();
}
