/*
 * Holds fixed lookup tables for game options. One is a read-only list of three unit options. The
 * other is a read-only map, built once in the static block, from each game-type code to its
 * PanelBet, BidOptionAll or PannaFeature object.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class GameTypes {


    public static final List units =
            Collections.unmodifiableList(Arrays.asList(new OptionItem("sp", "SP"), new OptionItem("dp", "DP"), new OptionItem("tp", "TP")));


    public static final List emptyList =
            Collections.EMPTY_LIST;


    public static final Map gameTypes;


    static {
        // LinkedHashMap keeps insertion order, so iterating gameTypes yields the codes in the
        // order they are put here, from sp_motor to panel_group.
        LinkedHashMap<String, Object> givenGameTypeHashMap = new LinkedHashMap<>();
        // The eight PanelBet entries differ only by their byte argument, and they use each value
        // from 0 to 7 exactly once.
        givenGameTypeHashMap.put("sp_motor", new PanelBet((byte) 6));
        givenGameTypeHashMap.put("dp_motor", new PanelBet((byte) 2));
        givenGameTypeHashMap.put("group_jodi", new PanelBet((byte) 3));
        givenGameTypeHashMap.put("odd_even", new PanelBet((byte) 4));
        givenGameTypeHashMap.put("two_digit_panel", new PanelBet((byte) 7));
        givenGameTypeHashMap.put("sp_dp_tp", new PanelBet((byte) 5));
        givenGameTypeHashMap.put("red_bracket", new BidOptionAll("red_bracket", "Jodi", new String[0]));
        givenGameTypeHashMap.put("digit_based_jodi", new PanelBet((byte) 1));
        givenGameTypeHashMap.put("choice_panna", new PanelBet((byte) 0));
        givenGameTypeHashMap.put("panel_group", new PannaFeature("panel_group", "Panna", new String[0]));
        // Callers see only the unmodifiable view, so they cannot write to gameTypes; the backing
        // map is reachable only inside this block.
        gameTypes = Collections.unmodifiableMap(givenGameTypeHashMap);
        Collections.unmodifiableList(new ArrayList<>(givenGameTypeHashMap.keySet()));
    }
}
