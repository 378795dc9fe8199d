package unnamed;

import java.util.Collections;
import java.util.List;

public final class BidOptionAll extends MarketBetRules {

    public static final FormFieldSpec ALL_OPTION = new FormFieldSpec(
            4,
            "all",
            "Bid on all 20 red brackets",
            null, 0, null,
            Collections.EMPTY_LIST,
            Collections.EMPTY_LIST,
            Collections.EMPTY_LIST,
            false, false);
    public static final List DEFAULT_OPTIONS = MarketBetRules.toList(ALL_OPTION);

    public BidOptionAll(final String betType, final String title, final String[] availableDays) {
        super(betType, title, availableDays);
    }

    @Override public final SelectionMap applyOption(final SelectionMap selections, final String optionId, final Object value) {
        if ("all".equals(optionId)) {
            // Choosing "all" stores the value under "all" and empties the single-bracket entry.
            return selections.put(value, "all").put("", "jodi");
        }
        // Any other option stores the wrapped value under the option's own id.
        return selections.put(MarketBetRules.wrap(2, value), optionId);
    }

    @Override public final SelectionMap defaults() {
        // Starts with "all" unset and no bracket entered.
        return SelectionMap.of("all", false, "jodi", "");
    }

    @Override public final OddsResult validate(final SelectionMap selections) {
        // "all" takes priority, and whatever bracket was entered is ignored.
        if (selections.contains("all")) {
            return OddsResult.ofList(AllBracketList.ALL_BRACKETS, betType);
        }
        final String selectedBracket = selections.get("jodi");
        // With "all" not chosen, a bracket must be entered and must be one of
        // DigitSets.fixedPairs.
        if (selectedBracket.isEmpty()) {
            return OddsResult.ofStrings("Enter a red bracket or tick \"all\"", betType);
        }
        if (!DigitSets.fixedPairs.contains(selectedBracket)) {
            return OddsResult.ofStrings("That is not a red bracket", betType);
        }
        // A valid bracket yields a single jodi_digit bet on it.
        return OddsResult.ofList(
                DigitSets.fixedPairs.contains(selectedBracket) ?
                        Collections.singletonList(BetItem.of("jodi_digit", selectedBracket))
                        : Collections.EMPTY_LIST,
                betType);
    }
}
