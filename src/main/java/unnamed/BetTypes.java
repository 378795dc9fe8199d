/*
 * Holds fixed bet input layouts as unmodifiable lists of BetOption, each built from a slot letter,
 * title, hint, digit count, allowed digit set and a flag. One-field kinds hold a single option in
 * slot "a", and two-field kinds pair slot "a" with slot "b". The static block fills all eight
 * lists once, when the class loads.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class BetTypes {
    public static final List digitAndPannaBets;
    public static final List digitBets;
    public static final List doublePannaBets;
    public static final List jodiBets;
    public static final List pannaAndCloseDigitBets;
    public static final List pannaBets;
    public static final List singlePannaBets;
    public static final List triplePannaBets;

    /**
     * Builds a three-digit option with the last flag set to true, while the one- and two-digit
     * options below pass false.
     */
    public static BetOption pannaBet(String slot, String title, String hint, List digits) {
        return new BetOption(slot, title, hint, 3, digits, true);
    }

    static {
        // Collections.singletonList returns an immutable one-element list, so the one-field kinds
        // are read-only just like the two-field lists wrapped with unmodifiableList.
        List singleton = Collections.singletonList(new BetOption("a", "Digit", "Enter single digit", 1, DigitSets.singleDigits, false));
        digitBets = singleton;
        List singleton2 = Collections.singletonList(new BetOption("a", "Jodi digit", "Enter jodi (00-99)", 2, DigitSets.twoDigitStrings, false));
        jodiBets = singleton2;
        List singleton3 = Collections.singletonList(pannaBet("a", "Single panna", "Enter single panna", DigitSets.pairTriples));
        singlePannaBets = singleton3;
        List singleton4 = Collections.singletonList(pannaBet("a", "Double panna", "Enter double panna", DigitSets.mixedTriples));
        doublePannaBets = singleton4;
        List singleton5 = Collections.singletonList(pannaBet("a", "Triple panna", "Enter triple panna", DigitSets.tripleTriples));
        triplePannaBets = singleton5;
        // The paired kinds draw their panna side from DigitSets.sortedTriples, while the single,
        // double and triple panna kinds each use their own set.
        List listOf = Collections.unmodifiableList(Arrays.asList(new BetOption("a", "Open digit", "Enter open digit", 1, DigitSets.singleDigits, false), pannaBet("b", "Close panna", "Enter close panna", DigitSets.sortedTriples)));
        digitAndPannaBets = listOf;
        List listOf2 = Collections.unmodifiableList(Arrays.asList(pannaBet("a", "Open panna", "Enter open panna", DigitSets.sortedTriples), new BetOption("b", "Close digit", "Enter close digit", 1, DigitSets.singleDigits, false)));
        pannaAndCloseDigitBets = listOf2;
        List listOf3 = Collections.unmodifiableList(Arrays.asList(pannaBet("a", "Open panna", "Enter open panna", DigitSets.sortedTriples), pannaBet("b", "Close panna", "Enter close panna", DigitSets.sortedTriples)));
        pannaBets = listOf3;
    }
}
