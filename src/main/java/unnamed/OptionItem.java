package unnamed;

/** One tick of a multi-choice form row, for example the SP, DP and TP panna types. */
public final class OptionItem {
    public final String value;
    public final String label;

    public OptionItem(String value, String label) {
        this.value = value;
        this.label = label;
    }
}
