package unnamed;

/** Style settings for one span; bit 4 of flags means "leave this range unstyled". */
public class SpanConfig {
    public int flags;

    public SpanConfig(int flags) {
        this.flags = flags;
    }
}
