package unnamed;

/** Told when a segment of SegmentedTabs is tapped. */
public interface TabSelectListener {
    void onItemSelected(int position);
}
