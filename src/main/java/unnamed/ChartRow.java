package unnamed;

import java.util.Map;

/** One day of a starline or disawar result chart: its date, day and the result pair of each game key. */
public final class ChartRow {
    public final String date;
    public final String day;
    /** Game key ("g" + id) to a {first, second} String pair. */
    public final Map results;

    public ChartRow(String date, String day, Map results) {
        this.date = date;
        this.day = day;
        this.results = results;
    }
}
