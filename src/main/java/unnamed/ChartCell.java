package unnamed;

/** One cell of a result chart: its type (see ChartTableView.cellText) and up to two texts. */
public final class ChartCell {
    public final int type;
    public final String first;
    public final String second;

    public ChartCell(int type, String first, String second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }
}
