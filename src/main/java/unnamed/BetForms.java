package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The easy-entry fields of a game, and the two variants of a half sangam. */
public abstract class BetForms {
    /** Half sangam: "open" is an open digit with a close panna, "close" an open panna with a close digit. */
    public static final List sessionOptions = Collections.unmodifiableList(Arrays.asList(
            new BetChoice("open", "Open digit · Close panna", null),
            new BetChoice("close", "Open panna · Close digit", null)));

    /** The BetTypes fields of the game; a half sangam's follow its variant. */
    public static List fieldsFor(String gameName, String session) {
        if ("half_sangam".equals(gameName) && "close".equals(session)) {
            return BetTypes.pannaAndCloseDigitBets;
        }
        return ViewFinder.findOptions(gameName);
    }
}
