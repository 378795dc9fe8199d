package unnamed;

public final class ConsentFlags {
  public static final LongFlag STORAGE_CONSENT_VERSION;

  static {
    // Runs once at class load. The cast fails if the shared flag store is not a PreferenceStore.
    PreferenceStore preferenceStore = (PreferenceStore) FlagSource.FLAGS.store;
    STORAGE_CONSENT_VERSION = new LongFlag(
            "measurement.service.storage_consent_support_version", preferenceStore, 203600L);
  }

}
