package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class GameConfig {

    public static final List emptyGames = Collections.emptyList();

    public static final List mainMarketGames;
    public static final List disawarMarketGames;
    public static final List starlineMarketGames;

    public static final Map marketNames;

    static {
        Collections.unmodifiableList(Arrays.asList("main", "disawar", "starline"));
        List digitSubTypes = Collections.unmodifiableList(
            Arrays.asList("easy", "special", "bulk"));
        List sangamSubTypes = Collections.unmodifiableList(
            Arrays.asList("easy", "special"));
        List sangamOptionsEasyOnly = Collections.singletonList("easy");
        String[] jodiSangamGameNames = new String[11];
        jodiSangamGameNames[0] = "single_digit";
        jodiSangamGameNames[1] = "single_panna";
        jodiSangamGameNames[2] = "double_panna";
        jodiSangamGameNames[3] = "triple_panna";
        jodiSangamGameNames[4] = "sp_motor";
        jodiSangamGameNames[5] = "dp_motor";
        jodiSangamGameNames[6] = "";
        jodiSangamGameNames[7] = "two_digit_panel";
        jodiSangamGameNames[8] = "";
        jodiSangamGameNames[9] = "choice_panna";
        jodiSangamGameNames[10] = "panel_group";
        Map map = new LinkedHashMap();
        map.put("main", "Matka");
        map.put("disawar", "Gali Disawar");
        map.put("starline", "Starline");
        marketNames = Collections.unmodifiableMap(map);
        ArrayList games = new ArrayList(17);
        games.add(createGame("single_digit", "Single Digit", 1, 2, "DIGITS", 1, false, digitSubTypes));
        games.add(createGame("jodi_digit", "Jodi Digit", 3, 3, "DIGITS", 2, true, sangamSubTypes));
        games.add(createGame("single_panna", "Single Panna", 4, 4, "PANNA", 1, false, digitSubTypes));
        games.add(createGame("double_panna", "Double Panna", 4, 5, "PANNA", 1, false, digitSubTypes));
        games.add(createGame("triple_panna", "Triple Panna", 4, 6, "PANNA", 1, false, digitSubTypes));
        games.add(createGame("half_sangam", "Half Sangam", 5, 7, "SANGAM", 3, true, sangamOptionsEasyOnly));
        games.add(createGame("full_sangam", "Full Sangam", 6, 7, "SANGAM", 2, true, sangamOptionsEasyOnly));
        games.add(createMotorGame("sp_motor", "SP Motor", 1, false));
        games.add(createMotorGame("dp_motor", "DP Motor", 1, false));
        games.add(createMotorGame("group_jodi", "Group Jodi", 2, true));
        games.add(createMotorGame("", "", 1, false));
        games.add(createMotorGame("two_digit_panel", "Two Digit Panel", 1, false));
        games.add(createMotorGame("", "", 1, false));
        games.add(createMotorGame("red_bracket", "Red Bracket", 2, true));
        games.add(createMotorGame("digit_based_jodi", "Digit Based Jodi", 2, true));
        games.add(createMotorGame("choice_panna", "Choice Panna", 1, false));
        games.add(createMotorGame("panel_group", "Panel Group", 1, false));
        mainMarketGames = Collections.unmodifiableList(games);
        ArrayList disawarGames = new ArrayList(3);
        disawarGames.add(new RouteInfo("left_digit", "Left Digit", 2, 2, "", '\u0000', 4, false, emptyGames));
        disawarGames.add(new RouteInfo("right_digit", "Right Digit", 2, 2, "", '\u0000', 4, false, emptyGames));
        disawarGames.add(new RouteInfo("jodi_digit", "Jodi Digit", 3, 3, "", '\u0000', 4, false, emptyGames));
        disawarMarketGames = Collections.unmodifiableList(disawarGames);
        // Starline reuses the named main market games with a fixed layout.
        ArrayList starlineGames = new ArrayList(11);
        int i = 0;
        do {
            if (i >= 11) {
                break;
            }
            String name = jodiSangamGameNames[i];
            RouteInfo game = null;
            Iterator iterator = mainMarketGames.iterator();
            do {
                if (!iterator.hasNext()) {
                    break;
                }
                RouteInfo info = (RouteInfo) iterator.next();
                if (info.name.equals(name)) {
                    game = info;
                    break;
                }
            } while (true);
            starlineGames.add(new RouteInfo(game.name, game.title, 7, 1, game.description, game.separator, 4, false, game.items));
            i++;
        } while (true);
        starlineMarketGames = Collections.unmodifiableList(starlineGames);
    }

    public static RouteInfo createGame(String name, String title, int separator, int totalDigits, String description, int digits, boolean needsOpenSession, List items) {
        return new RouteInfo(name, title, separator, totalDigits, description, 'A', digits, needsOpenSession, items);
    }

    public static RouteInfo createMotorGame(String name, String title, int digits, boolean needsOpenSession) {
        return new RouteInfo(name, title, 7, 1, "MOTOR & ADVANCED", 'B', digits, needsOpenSession, emptyGames);
    }

    public static RouteInfo findGame(String category, String gameName) {
        List games = getMarketGames(category);
        int size = games.size();
        for (int i = 0; i < size; i++) {
            if (((RouteInfo) games.get(i)).name.equals(gameName)) {
                return (RouteInfo) games.get(i);
            }
        }
        return null;
    }

    public static List getMarketGames(String category) {
        return "main".equals(category) ? mainMarketGames : "disawar".equals(category) ? disawarMarketGames : "starline".equals(category) ? starlineMarketGames : Collections.emptyList();
    }
}
