package unnamed;

/** One choice of a single-choice form row or session option: its value, label and description. */
public final class BetOption2 {
    public final String value;
    public final String label;
    public final String description;

    public BetOption2(String value, String label, String description) {
        this.value = value;
        this.label = label;
        this.description = description;
    }
}
