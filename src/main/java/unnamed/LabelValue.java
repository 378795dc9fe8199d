package unnamed;

/** One labelled number of a history card, e.g. "Open Panna" and "123". */
public final class LabelValue {
    public final String label;
    public final String value;

    public LabelValue(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
