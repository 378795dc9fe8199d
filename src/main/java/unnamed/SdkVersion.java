package unnamed;

import android.os.Build;

/**
 * The running platform's API level, boxed once.
 */
public final class SdkVersion {
    public static final Integer value = Build.VERSION.SDK_INT;
}
