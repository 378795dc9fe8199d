package unnamed;

import java.util.List;

/**
 * One entry field of a bet kind (BetTypes): slot ("a" open side, "b" close side), label, hint,
 * digit count, the allowed values, and whether it is a panna (many values, picked in bulk).
 */
public final class BetOption {
    public final String slot;
    public final String label;
    public final String hint;
    public final int length;
    public final List values;
    public final boolean multiple;

    public BetOption(String slot, String label, String hint, int length, List values, boolean multiple) {
        this.slot = slot;
        this.label = label;
        this.hint = hint;
        this.length = length;
        this.values = values;
        this.multiple = multiple;
    }

    /** A disawar entry field: its digit count is that of the allowed values. */
    public BetOption(String slot, String label, List values) {
        this(slot, label, null, values.isEmpty() ? 1 : ((String) values.get(0)).length(), values, false);
    }
}
