package unnamed;

/** One line of the bid review: a label, its value, and whether the value stands out. */
public final class ReviewRow {
    public final String label;
    public final String value;
    public final boolean emphasized;

    public ReviewRow(String label, String value, boolean emphasized) {
        this.label = label;
        this.value = value;
        this.emphasized = emphasized;
    }
}
