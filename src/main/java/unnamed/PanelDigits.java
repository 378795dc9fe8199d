package unnamed;

/** The four digit slots of a bid as the place-bid request sends them; unused slots are null. */
public final class PanelDigits {
    /** No slot filled: the result for a bid type that has no slots. */
    public static final PanelDigits EMPTY = new PanelDigits(null, null, null, null);

    public final String openDigit;
    public final String closeDigit;
    public final String openPanna;
    public final String closePanna;

    public PanelDigits(String openDigit, String closeDigit, String openPanna, String closePanna) {
        this.openDigit = openDigit;
        this.closeDigit = closeDigit;
        this.openPanna = openPanna;
        this.closePanna = closePanna;
    }
}
