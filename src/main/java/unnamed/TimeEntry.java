package unnamed;

/** One time shown on a market card, such as "Open Bids" and "10:00". */
public final class TimeEntry {
    public final String label;
    public final String value;

    public TimeEntry(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
