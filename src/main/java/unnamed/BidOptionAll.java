/*
 * Defines a bet type whose form has a two-digit red bracket entry and an "all" tick box. Its
 * methods supply the fields, store each edited value, give the starting values and turn the
 * current selections into a result. When "all" is ticked the result holds the whole bracket list.
 * Otherwise the one entered pair must be found in DigitSets.fixedPairs.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class BidOptionAll extends BetType {

    /**
     * fieldsFor and DEFAULT_OPTIONS both use this one "all" field spec, so they describe the same
     * option.
     */
    public static final FormFieldSpec ALL_OPTION = new FormFieldSpec(
            4,
            "all",
            "Bid on all 20 red brackets",
            null, 0, null,
            Collections.EMPTY_LIST,
            Collections.EMPTY_LIST,
            Collections.EMPTY_LIST,
            false, false);
    public static final List DEFAULT_OPTIONS = BetType.fields(ALL_OPTION);

    public BidOptionAll(final String betType, final String title, final String[] availableDays) {
        super(betType, title, availableDays);
    }

    @Override public final List fieldsFor(final BetValues selections) {
        // The red bracket entry, then the "all" tick.
        return BetType.fields(FormFieldSpec.create("jodi", "Red bracket", "e.g. 05, 16", 2, null, GameTypes.emptyList, false, false), ALL_OPTION);
    }

    @Override public final BetValues normalizeValue(final BetValues selections, final String optionId, final Object value) {
        if ("all".equals(optionId)) {
            // Setting "all" also resets the bracket entry to an empty string, so an old bracket is
            // not left behind the tick.
            return selections.put(value, "all").put("", "jodi");
        }
        // Bracket input goes through BetType.fixedDigits with width 2 before it is stored under
        // the edited option's id.
        return selections.put(BetType.fixedDigits(2, value), optionId);
    }

    @Override public final BetValues defaultValues() {
        return BetValues.of("all", false, "jodi", "");
    }

    @Override public final ConfigSnapshot evaluate(final BetValues selections) {
        // "all" is checked first, so any bracket that was typed is ignored while it is ticked.
        if (selections.isSelected("all")) {
            return ConfigSnapshot.withItems(AllBracketList.ALL_BRACKETS, typeId);
        }
        final String selectedBracket = selections.getString("jodi");
        if (selectedBracket.isEmpty()) {
            return ConfigSnapshot.withProblem("Enter a red bracket or tick \"all\"", typeId);
        }
        if (!DigitSets.fixedPairs.contains(selectedBracket)) {
            return ConfigSnapshot.withProblem("That is not a red bracket", typeId);
        }
        return ConfigSnapshot.withItems(
                DigitSets.fixedPairs.contains(selectedBracket) ?
                        Collections.singletonList(ResourceKey.of("jodi_digit", selectedBracket))
                        : Collections.EMPTY_LIST,
                typeId);
    }
}
