// Stand-in for Play services' build policy: test-key signatures are accepted only by a debuggable app.
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class BuildPolicy {
    public static boolean allowsTestKeys(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
