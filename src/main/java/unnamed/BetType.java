package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A form bet type (GameTypes.gameTypes): its fields, default values, input normalisation and the
 * bets it makes from the values. The tags (for example sp, dp, tp) are the keys kept after a bet
 * is added to the cart.
 */
public abstract class BetType {
    public final String typeId;
    public final String title;
    public final String[] tags;
    public final Set persistentKeys;

    public BetType(String typeId, String title, String[] tags) {
        this.typeId = typeId;
        this.title = title;
        this.tags = tags;
        this.persistentKeys = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(tags)));
    }

    /** The fields shown for the current values. */
    public abstract List<FormFieldSpec> fieldsFor(BetValues values);

    /** The bets the values make (a ConfigSnapshot with items) or the problem that stops them. */
    public abstract ConfigSnapshot evaluate(BetValues values);

    /** Text and choice fields start empty, tick fields unticked. */
    public BetValues defaultValues() {
        BetValues values = BetValues.of();
        List<FormFieldSpec> fields = fieldsFor(values);
        for (int i = 0; i < fields.size(); i++) {
            FormFieldSpec field = fields.get(i);
            switch (Strings.typeOf(field.id)) {
                case 0:
                case 1:
                    values = values.put("", field.name);
                    break;
                case 2:
                    for (int j = 0; j < field.filters.size(); j++) {
                        values = values.put(false, ((OptionItem) field.filters.get(j)).value);
                    }
                    break;
                default:
                    values = values.put(false, field.name);
                    break;
            }
        }
        return values;
    }

    /** Stores the new value unchanged; bet types that filter their input override this. */
    public BetValues normalizeValue(BetValues values, String fieldName, Object newValue) {
        return values.put(newValue, fieldName);
    }

    public static List<FormFieldSpec> fields(FormFieldSpec... specs) {
        return toFieldList(specs);
    }

    public static List<FormFieldSpec> toFieldList(FormFieldSpec[] specs) {
        return Collections.unmodifiableList(new ArrayList<>(Arrays.asList(specs)));
    }

    /** Keeps at most count digits of the value's text; null gives "". */
    public static String fixedDigits(int count, Object value) {
        String text = value == null ? "" : value.toString();
        StringBuilder digits = new StringBuilder(count);
        for (int i = 0; i < text.length() && digits.length() < count; i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        return digits.toString();
    }
}
