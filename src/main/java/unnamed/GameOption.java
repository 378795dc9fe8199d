package unnamed;

/** One game column of a starline or disawar result chart: its result key ("g" + id) and its name. */
public final class GameOption {
    public final String key;
    public final String name;

    public GameOption(String key, String name) {
        this.key = key;
        this.name = name;
    }
}
