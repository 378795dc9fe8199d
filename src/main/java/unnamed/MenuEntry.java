package unnamed;

/**
 * One item of a menu.
 */
public final class MenuEntry {
    public final int id;
    public final CharSequence title;

    public MenuEntry(int id, CharSequence title) {
        this.id = id;
        this.title = title;
    }
}
