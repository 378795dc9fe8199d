package unnamed;

/** A list item's bounds before or after a layout pass, kept to animate its change. */
public class PostCallback {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
