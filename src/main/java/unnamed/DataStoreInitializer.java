/*
 * Serves two DataStore setup callbacks, chosen by the kind byte. Kind 0 receives a
 * CorruptionException, logs it with the store name and process ID, and returns a new
 * MutablePreferences. Any other kind receives a Context and returns a one-element list holding a
 * SharedPrefsMigration for the store's name.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashSet;

public final class DataStoreInitializer implements DataStoreHandler {
    public final byte kind;
    public final DataStoreConfig dataStore;

    public DataStoreInitializer(DataStoreConfig dataStore, byte b) {
        this.kind = b;
        this.dataStore = dataStore;
    }

    @Override
    public final Object handle(Object obj) {
        byte b = this.kind;
        DataStoreConfig dataStore = this.dataStore;
        switch (b) {
            case 0:
                CorruptionException exception = (CorruptionException) obj;
                Log.w(LogTags.forClass(DataStoreConfig.class).name(),
                        "CorruptionException in " + dataStore.name + " DataStore running in process "
                                + android.os.Process.myPid(), exception);
                return new MutablePreferences(true);
            default:
                // The argument must be a Context here, and a CorruptionException for kind 0, or
                // the cast throws ClassCastException.
                Context context = (Context) obj;
                String name = dataStore.name;
                LinkedHashSet entries = SharedEntrySet.entries;
                MigrationList migrationList = new MigrationList(entries, null, (byte) 2);
                MigrationAction migrationAction = new MigrationAction(3, null);
                LinkedHashSet keys = MigrationKeys.all;
                return CollectionUtils.listOf(
                        new SharedPrefsMigration(context, name, keys, migrationList, migrationAction));
        }
    }
}
