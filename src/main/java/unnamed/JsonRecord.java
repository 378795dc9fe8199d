package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Read-only view of one JSON object of a backend answer. Missing or null keys read as null
 * (strings), NaN (numbers), false (booleans) and an empty list (lists), so callers never see a
 * JSONException.
 */
public final class JsonRecord {
    /** The object read; an empty one when constructed with null. */
    public final JSONObject json;

    public JsonRecord(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    /** Every object element of the array as a record; other elements are skipped. Null gives an empty list. */
    public static ArrayList<JsonRecord> fromJsonArray(JSONArray array) {
        ArrayList<JsonRecord> records = new ArrayList<>();
        if (array == null) {
            return records;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                records.add(new JsonRecord(item));
            }
        }
        return records;
    }

    /** The value as text (numbers and booleans as written), or null when absent or JSON null. */
    public String getString(String key) {
        if (key == null) {
            return null;
        }
        Object value = json.opt(key);
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        return String.valueOf(value);
    }

    /** The value as a number (numeric text is parsed), or NaN when absent or not a number. */
    public double getDouble(String key) {
        if (key == null) {
            return Double.NaN;
        }
        Object value = json.opt(key);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String) {
            try {
                return Double.parseDouble(((String) value).trim());
            } catch (NumberFormatException e) {
                return Double.NaN;
            }
        }
        return Double.NaN;
    }

    /** True for JSON true, a non-zero number, or the text "true"/"1"; false otherwise. */
    public boolean getBoolean(String key) {
        if (key == null) {
            return false;
        }
        Object value = json.opt(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0;
        }
        if (value instanceof String) {
            String text = ((String) value).trim();
            return "true".equalsIgnoreCase(text) || "1".equals(text);
        }
        return false;
    }

    /** The array under key as records; an empty list when absent or not an array. */
    public ArrayList<JsonRecord> getRecords(String key) {
        return fromJsonArray(key == null ? null : json.optJSONArray(key));
    }
}
