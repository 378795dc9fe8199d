package unnamed;

/** One choice of a single-choice form row or session option: its value, label and description. */
public final class BetChoice {
    public final String value;
    public final String label;
    public final String description;

    public BetChoice(String value, String label, String description) {
        this.value = value;
        this.label = label;
        this.description = description;
    }
}
