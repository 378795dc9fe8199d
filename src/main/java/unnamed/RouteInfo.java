/*
 * Immutable description of a route holding a name, title, codes and an item list. pickByMode
 * chooses a string from the mode, and itemsForKind maps the kind to one of several fixed lists.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class RouteInfo {
    public final String name;
    public final String title;
    public final int code;
    public final int kind;
    public final String description;
    public final char separator;
    public final int mode;
    public final boolean needsOpenSession;
    public final List items;

    public RouteInfo(String name, String title, int code, int kind, String description, char separator, int mode, boolean needsOpenSession, List items) {
        this.name = name;
        this.title = title;
        this.code = code;
        this.kind = kind;
        this.description = description;
        this.separator = separator;
        this.mode = mode;
        this.needsOpenSession = needsOpenSession;
        this.items = items;
    }

    public final String pickByMode(String first, String third) {
        // Ordinal 0 returns first, 2 returns third, and any other value returns the literal
        // "open".
        int modeCode = StringUtils.ordinal(mode);
        if (modeCode == 0) return first;
        if (modeCode != 2) {
            return "open";
        }
        return third;
    }

    public final List itemsForKind() {
        // Ordinals 1 and 2 give DigitSets lists, 3 to 6 give DigitTriples lists, and any other
        // value gives the immutable empty list.
        switch (StringUtils.ordinal(kind)) {
            case 1: {
                List triples = DigitTriples.ascendingTriples;
                return DigitSets.singleDigits;
            }
            case 2: {
                List triples = DigitTriples.ascendingTriples;
                return DigitSets.twoDigitStrings;
            }
            case 3:
                return DigitTriples.ascendingTriples;
            case 4:
                return DigitTriples.pairedTriples;
            case 5:
                return DigitTriples.repeatedTriples;
            case 6:
                return DigitTriples.nonDecreasingTriples;
            default:
                return Collections.EMPTY_LIST;
        }
    }

    public final String toString() {
        return StringUtils.wrap(new StringBuilder(""), name, "}");
    }
}
