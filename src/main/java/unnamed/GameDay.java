package unnamed;

/** One day of a main market's result chart: open panna and digit, close digit and panna, and whether the jodi is red. */
public final class GameDay {
    public final String day;
    public final String date;
    public final String openPanna;
    public final String openDigit;
    public final String closeDigit;
    public final String closePanna;
    public final boolean isRed;

    public GameDay(String day, String date, String openPanna, String openDigit, String closeDigit, String closePanna,
            boolean isRed) {
        this.day = day;
        this.date = date;
        this.openPanna = openPanna;
        this.openDigit = openDigit;
        this.closeDigit = closeDigit;
        this.closePanna = closePanna;
        this.isRed = isRed;
    }
}
