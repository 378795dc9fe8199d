/*
 * VersionSource that reports the fixed local version given at construction and a remote version of
 * 0 for every module, ignoring context, module id and throwErrors.
 */
package unnamed;

import android.content.Context;

public final class IntResultProvider implements VersionSource {
    public final int value;

    public IntResultProvider(int value) {
        this.value = value;
    }

    @Override
    public final int remoteVersion(Context context, String moduleId, boolean throwErrors) {
        return 0;
    }

    @Override
    public final int localVersion(Context context, String moduleId) {
        return this.value;
    }
}
