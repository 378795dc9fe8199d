package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/** Bet lists and helpers of the form bet types: each bet is a ResourceKey of (bid type, number). */
public abstract class AllBracketList {
    /** A jodi_digit bet on each of the 20 red brackets. */
    public static final List ALL_BRACKETS = bets("jodi_digit", DigitSets.fixedPairs);
    public static final List ODD_LIST = bets("single_digit", java.util.Arrays.asList("1", "3", "5", "7", "9"));
    public static final List EVEN_LIST = bets("single_digit", java.util.Arrays.asList("0", "2", "4", "6", "8"));

    public static List bets(String type, List numbers) {
        ArrayList list = new ArrayList(numbers.size());
        for (int i = 0; i < numbers.size(); i++) {
            list.add(ResourceKey.of(type, (String) numbers.get(i)));
        }
        return Collections.unmodifiableList(list);
    }

    /** The digits of the text, in order; null gives "". */
    public static String digitsOnly(String text) {
        return BetType.fixedDigits(text == null ? 0 : text.length(), text);
    }

    /** Adds a bet for every panna of the list, with its panna type. */
    public static void addAllPannas(List out, List pannas) {
        for (int i = 0; i < pannas.size(); i++) {
            String panna = (String) pannas.get(i);
            out.add(ResourceKey.of(DigitSets.pannaType(panna), panna));
        }
    }

    /** Adds the pannas whose left, middle and right digits match the given ones; an empty digit matches any. */
    public static void addPannaMatches(List out, List pannas, String left, String middle, String right) {
        String[] wanted = {left, middle, right};
        for (int i = 0; i < pannas.size(); i++) {
            String panna = (String) pannas.get(i);
            boolean match = true;
            for (int p = 0; p < 3 && match; p++) {
                match = wanted[p].isEmpty() || panna.charAt(p) == wanted[p].charAt(0);
            }
            if (match) {
                out.add(ResourceKey.of(DigitSets.pannaType(panna), panna));
            }
        }
    }

    /** The ten jodis with the digit on the "left" or on the other side. */
    public static List matchPositions(String side, String digit) {
        ArrayList numbers = new ArrayList(10);
        for (int i = 0; i < 10; i++) {
            numbers.add("left".equals(side) ? digit + i : i + digit);
        }
        return bets("jodi_digit", numbers);
    }

    /** Jodi bets on each jodi and on its cut partner (each digit d as (d + 5) % 10), without repeats. */
    public static List withCutPartners(List jodis) {
        LinkedHashSet numbers = new LinkedHashSet();
        for (int i = 0; i < jodis.size(); i++) {
            String jodi = (String) jodis.get(i);
            numbers.add(jodi);
            numbers.add("" + (char) ('0' + (jodi.charAt(0) - '0' + 5) % 10) + (char) ('0' + (jodi.charAt(1) - '0' + 5) % 10));
        }
        return bets("jodi_digit", new ArrayList(numbers));
    }
}
