package unnamed;

/** Small readers shared by the history request. */
public final class Helpers {
    private Helpers() {
    }

    /** The record's text under key, or "" when the key is null, absent or JSON null. */
    public static String getString(JsonRecord record, String key) {
        String value = record.getString(key);
        return value == null ? "" : value;
    }
}
