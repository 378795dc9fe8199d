package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The values of a bet form, by field name. Never changed in place: put returns a new snapshot. */
public final class BetValues {
    public final Map values;

    public BetValues(Map values) {
        this.values = Collections.unmodifiableMap(values);
    }

    /** Pairs of key and value, for example of("left", "", "right", ""). */
    public static BetValues of(Object... keysAndValues) {
        LinkedHashMap map = new LinkedHashMap();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new BetValues(map);
    }

    public BetValues put(Object value, String key) {
        LinkedHashMap map = new LinkedHashMap(this.values);
        map.put(key, value);
        return new BetValues(map);
    }

    /** The text of a value; a missing or non-text value gives "". */
    public String getString(String key) {
        Object value = this.values.get(key);
        return value instanceof String ? (String) value : "";
    }

    /** A tick that is on, or a choice that is made. */
    public boolean isSelected(String key) {
        Object value = this.values.get(key);
        return Boolean.TRUE.equals(value) || (value instanceof String && !((String) value).isEmpty());
    }
}
