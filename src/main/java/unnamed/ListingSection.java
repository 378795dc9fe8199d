package unnamed;

import java.util.ArrayList;

/**
 * One page of a results chart: its title (the game name for a main chart, else empty), the column
 * headings and the rows (LabeledEntries: day, date and one ChartCell per column).
 */
public final class ListingSection {
    public final String title;
    public final ArrayList headers;
    public final ArrayList rows;

    public ListingSection(String title, ArrayList headers, ArrayList rows) {
        this.title = title;
        this.headers = headers;
        this.rows = rows;
    }
}
