/*
 * Holds an immutable description of one form field: numeric id, name, label, hint, maximum length,
 * pattern, option, filter and suggestion lists, and required and editable flags, with a shortcut
 * factory for type-1 fields.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class FormFieldSpec {
    public final int id;

    public final String name;

    public final String label;

    public final String hint;

    public final byte length;

    public final String pattern;

    public final List options;

    public final List filters;

    public final List suggestions;

    public final boolean required;

    public final boolean editable;

    public FormFieldSpec(int id, String name, String label, String hint, int length, String pattern, List options,
                         List filters, List suggestions, boolean required, boolean editable) {
        this.id = id;
        this.name = name;
        this.label = label;
        this.hint = hint;
        // Narrowed to a byte, so lengths 0 to 127 keep their value while larger ones wrap, e.g.
        // 200 is stored as -56.
        this.length = (byte) length;
        this.pattern = pattern;
        // The three lists are stored exactly as passed, so later changes made through the caller's
        // references show through here.
        this.options = options;
        this.filters = filters;
        this.suggestions = suggestions;
        this.required = required;
        this.editable = editable;
    }

    /** A type-1 field with no options or filters. */
    public static FormFieldSpec create(String name, String label, String hint, int length,
                                       String pattern, List suggestions, boolean required, boolean editable) {
        // Both empty lists are the shared immutable instances from Collections.
        return new FormFieldSpec(
                1, name, label, hint, length, pattern,
                Collections.emptyList(), Collections.emptyList(), suggestions, required, editable);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("FormField{").append(Strings.typeName(id)).append(" ");
        // Shows the text Strings.typeName gives for the id, then the name, or the label when the
        // name is null.
        return Strings.concat(builder, name == null ? label : name, "}");
    }
}
