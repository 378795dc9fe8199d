package unnamed;

/** A special row's title split for a bid: the game type, the number and the second number ("" if none). */
public final class BetKeyParts {
    public final String type;
    public final String key;
    public final String detail;

    public BetKeyParts(String type, String key, String detail) {
        this.type = type;
        this.key = key;
        this.detail = detail;
    }

    /** ("half_sangam", "123|4") gives half_sangam, 123, 4; ("single_digit", "5") gives single_digit, 5, "". */
    public static BetKeyParts of(String type, String title) {
        int bar = title.indexOf('|');
        return bar < 0 ? new BetKeyParts(type, title, "")
                : new BetKeyParts(type, title.substring(0, bar), title.substring(bar + 1));
    }
}
