/*
 * Fetches one page of a result chart from the backend and turns it into a ListingSection of column
 * names and labelled rows of ChartCell values. Type 0 handles multi-game charts: the columns come
 * from a games list, and each row maps game keys to result pairs. Any other type loads one game's
 * chart with fixed Open, Jodi and Close columns. Both paths read the session key from AppState and
 * send a JSON request through CoreHelper. They replace missing strings with empty ones, and return
 * null after logging if a JSONException is thrown.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class GameChartLoader {
    /**
     * Chooses the chart layout: 0 takes the multi-game path, and any other value takes the
     * single-game path.
     */
    public final byte type;
    /**
     * For type 0, the value "starline" selects both the request method name and how result pairs
     * are read; for other types it is sent as game_id.
     */
    public final String gameId;

    public GameChartLoader(String gameId, byte type) {
        this.type = type;
        this.gameId = gameId;
    }

    public final ListingSection fetchChart(int page) {
        switch (type) {
            case 0:
                CoreHelper coreHelper = AppState.coreHelper();
                // The method name depends only on whether gameId equals "starline"; every other id
                // uses the second name.
                String methodName = "starline".equals(this.gameId) ? "iamprekey_starline_game_chart_methodnames001"
                        : "iamprekey_gali_disawar_game_chart_methodnames001";
                String sessionKey = AppState.settings.sessionKey();
                JSONObject request = new JSONObject();
                try {
                    request.put("page", page);
                    // A null record from toRecord leaves both lists empty, which yields a section
                    // with no columns and no rows.
                    JsonRecord response = coreHelper.requestJson(methodName, sessionKey, request, 0).toRecord();
                    ArrayList games = new ArrayList();
                    ArrayList rows = new ArrayList();
                    if (response != null) {
                        for (Object game : response.getRecords("games")) {
                            JsonRecord record = (JsonRecord) game;
                            String id = record.getString("id");
                            if (id == null) {
                                id = "";
                            }
                            // Cells are later looked up by this prefixed key in each row's
                            // results, so a result shows only if its key is "g" plus the game id;
                            // id 7 gives "g7", and a missing id gives just "g".
                            String key = "g".concat(id);
                            String name = record.getString("name");
                            if (name == null) {
                                name = "";
                            }
                            games.add(new GameOption(key, name));
                        }
                        for (Object item : JsonRecord.fromJsonArray(response.json.optJSONArray("rows"))) {
                            JsonRecord row = (JsonRecord) item;
                            Map values = new LinkedHashMap();
                            Map results = new LinkedHashMap();
                            JSONObject resultsJson = row.json.optJSONObject("results");
                            JsonRecord resultsRecord = resultsJson == null ? null : new JsonRecord(resultsJson);
                            boolean starline = "starline".equals(this.gameId);
                            if (resultsRecord != null) {
                                JSONObject resultsObject = resultsRecord.json;
                                Iterator keys = resultsObject.keys();
                                while (keys.hasNext()) {
                                    String resultKey = (String) keys.next();
                                    String value = resultsObject.optString(resultKey, "");
                                    if (value == null) {
                                        value = "";
                                    }
                                    values.put(resultKey, value);
                                    // Only results that are JSON objects produce a pair; a plain
                                    // value under a key gets no pair, and its cell becomes empty.
                                    JSONObject result = resultsObject.optJSONObject(resultKey);
                                    if (result != null) {
                                        String[] pair;
                                        // Starline results read panna then digit, while other
                                        // games read left_digit then right_digit; a field that is
                                        // missing or JSON null becomes an empty string.
                                        if (starline) {
                                            Object panna = result.opt("panna");
                                            String first = panna != null && panna != JSONObject.NULL
                                                    ? String.valueOf(panna) : null;
                                            if (first == null) {
                                                first = "";
                                            }
                                            Object digit = result.opt("digit");
                                            String second = digit != null && digit != JSONObject.NULL
                                                    ? String.valueOf(digit) : null;
                                            if (second == null) {
                                                second = "";
                                            }
                                            pair = new String[]{first, second};
                                        } else {
                                            Object leftDigit = result.opt("left_digit");
                                            String first = leftDigit != null && leftDigit != JSONObject.NULL
                                                    ? String.valueOf(leftDigit) : null;
                                            if (first == null) {
                                                first = "";
                                            }
                                            Object rightDigit = result.opt("right_digit");
                                            String second = rightDigit != null && rightDigit != JSONObject.NULL
                                                    ? String.valueOf(rightDigit) : null;
                                            if (second == null) {
                                                second = "";
                                            }
                                            pair = new String[]{first, second};
                                        }
                                        results.put(resultKey, pair);
                                    }
                                }
                            }
                            String date = row.getString("date");
                            if (date == null) {
                                date = "";
                            }
                            String day = row.getString("day");
                            if (day == null) {
                                day = "";
                            }
                            // Results stay keyed by the prefixed game key, and each row is matched
                            // to the columns only in the second pass.
                            rows.add(new ChartRow(date, day, results));
                        }
                    }
                    boolean isStarline = "starline".equals(this.gameId);
                    // Column headers follow the order of the games array, and each row's cells
                    // array is filled in that same order, so cell i belongs under header i.
                    ArrayList names = new ArrayList(games.size());
                    for (Object game : games) {
                        names.add(((GameOption) game).name);
                    }
                    ArrayList chartRows = new ArrayList(rows.size());
                    for (Object item : rows) {
                        ChartRow chartRow = (ChartRow) item;
                        ChartCell[] cells = new ChartCell[games.size()];
                        for (int i = 0; i < cells.length; i++) {
                            // A row with no entry for this game, or a pair with fewer than two
                            // items, falls through to an empty type 5 cell.
                            String[] pair = (String[]) chartRow.results.get(((GameOption) games.get(i)).key);
                            if (pair != null && pair.length >= 2) {
                                String first = pair[0];
                                if (first == null) {
                                    first = "";
                                }
                                String second = pair[1];
                                if (second == null) {
                                    second = "";
                                }
                                // A pair whose two values are both empty is treated like a missing
                                // result and becomes a type 5 cell.
                                if (first.isEmpty() && second.isEmpty()) {
                                    cells[i] = new ChartCell(5, "", "");
                                } else if (isStarline) {
                                    // For starline the order flips, so the digit is the cell's
                                    // first text and the panna its second; panna "123" with digit
                                    // "6" gives a type 3 cell ("6", "123").
                                    cells[i] = new ChartCell(3, second, first);
                                } else {
                                    // Other games join the left and right digits into one text,
                                    // e.g. "4" and "7" give a type 4 cell "47"; if only one side
                                    // is present, the text holds just that digit.
                                    String joined = first.concat(second);
                                    cells[i] = new ChartCell(4, joined, "");
                                }
                            } else {
                                cells[i] = new ChartCell(5, "", "");
                            }
                        }
                        // Each row is labelled with its day first and its date second, the reverse
                        // of the ChartRow constructor order.
                        chartRows.add(new LabeledEntries(chartRow.day, chartRow.date, cells));
                    }
                    // The multi-game section has an empty title.
                    return new ListingSection("", names, chartRows);
                } catch (JSONException e) {
                    Logger2.logError(e);
                    return null;
                }
            default:
                CoreHelper coreHelper2 = AppState.coreHelper();
                String sessionKey2 = AppState.settings.sessionKey();
                JSONObject chartRequest = new JSONObject();
                try {
                    // The single-game request carries the game id as well as the page, while the
                    // multi-game request sends only the page.
                    chartRequest.put("game_id", gameId);
                    chartRequest.put("page", page);
                    JsonRecord response = coreHelper2.requestJson(
                            "iamprekey_main_game_chart_methodnames001", sessionKey2, chartRequest, 0).toRecord();
                    CoreHelper chart;
                    if (response == null) {
                        // Here CoreHelper holds a title in first and a list of GameDay in second;
                        // with no response, both are empty.
                        chart = new CoreHelper("", new ArrayList(), (byte) 15);
                    } else {
                        ArrayList days = new ArrayList();
                        for (Object item : response.getRecords("rows")) {
                            JsonRecord row = (JsonRecord) item;
                            String day = row.getString("day");
                            if (day == null) {
                                day = "";
                            }
                            String date = row.getString("date");
                            if (date == null) {
                                date = "";
                            }
                            String openPanna = row.getString("open_panna");
                            if (openPanna == null) {
                                openPanna = "";
                            }
                            String openDigit = row.getString("open_digit");
                            if (openDigit == null) {
                                openDigit = "";
                            }
                            String closeDigit = row.getString("close_digit");
                            if (closeDigit == null) {
                                closeDigit = "";
                            }
                            String closePanna = row.getString("close_panna");
                            if (closePanna == null) {
                                closePanna = "";
                            }
                            // is_red is used later only to pick the Jodi cell type.
                            boolean isRed = row.getBoolean("is_red");
                            days.add(new GameDay(day, date, openPanna, openDigit, closeDigit, closePanna, isRed));
                        }
                        String gameName = response.getString("game_name");
                        // A missing game_name gives an empty section title.
                        chart = new CoreHelper(gameName == null ? "" : gameName, days, (byte) 15);
                    }
                    ArrayList gameDays = (ArrayList) chart.second;
                    ArrayList headers = new ArrayList(3);
                    headers.add("Open");
                    headers.add("Jodi");
                    headers.add("Close");
                    ArrayList chartRows = new ArrayList(gameDays.size());
                    for (Object item : gameDays) {
                        GameDay gameDay = (GameDay) item;
                        String openPanna = gameDay.openPanna;
                        String closePanna = gameDay.closePanna;
                        // An empty panna becomes a type 6 placeholder cell, and a present one is
                        // shown in a type 0 cell; the close side follows the same rule.
                        ChartCell openCell = openPanna.isEmpty() ? new ChartCell(6, "", "")
                                : new ChartCell(0, gameDay.openPanna, "");
                        ChartCell closeCell = closePanna.isEmpty() ? new ChartCell(6, "", "")
                                : new ChartCell(0, closePanna, "");
                        // Red days use Jodi cell type 2, and all other days use type 1.
                        int jodiType = gameDay.isRed ? 2 : 1;
                        String openDigit = gameDay.openDigit;
                        String closeDigit = gameDay.closeDigit;
                        // The Jodi text is the open digit followed by the close digit, e.g. "3"
                        // and "8" give "38"; empty digits add nothing, so the text can be one
                        // digit or empty.
                        StringBuilder sb = new StringBuilder();
                        sb.append(openDigit);
                        sb.append(closeDigit);
                        chartRows.add(new LabeledEntries(gameDay.day, gameDay.date, new ChartCell[]{openCell,
                                new ChartCell(jodiType, sb.toString(), ""), closeCell}));
                    }
                    // Every row has exactly three cells, in the same Open, Jodi, Close order as
                    // the headers.
                    return new ListingSection((String) chart.first, headers, chartRows);
                } catch (JSONException e2) {
                    Logger2.logError(e2);
                    return null;
                }
        }
    }
}
