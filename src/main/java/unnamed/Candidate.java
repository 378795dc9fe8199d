package unnamed;

/** One wallet statement entry: date, credit or debit, amount, description and status badge. */
public final class Candidate {
    public final String date;
    public final boolean credit;
    public final double amount;
    public final String description;
    /** Kind 0 approved, 1 pending, 2 rejected; null when the entry carries no status. */
    public final Outcome badge;

    public Candidate(String date, boolean credit, double amount, String description, Outcome badge) {
        this.date = date;
        this.credit = credit;
        this.amount = amount;
        this.description = description;
        this.badge = badge;
    }
}
