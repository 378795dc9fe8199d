/*
 * Callable that fetches one game's bid or win history from the API and turns each JSON record into
 * a HistoryItem. The game name and winHistory flag choose one of six ColumnNames sets. The chosen
 * set supplies the request method name and the JSON keys for every field. Optional date and page
 * filters go into the request params, and the array response is read record by record with those
 * keys. Missing bid points become 0, and win points are NaN whenever the chosen set has no win
 * column.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GameHistoryTask implements Callable<List<HistoryItem>> {

	public final String gameName;
	/**
	 * True selects the win-history column set, false the bid-history set.
	 */
	public final boolean winHistory;
	public final String fromDate;
	public final String toDate;
	/**
	 * Only values above zero are sent as the page filter.
	 */
	public final int page;
	public final String authToken;

	public GameHistoryTask(String gameName, boolean winHistory, String fromDate, String toDate, int page,
			String authToken) {
		this.gameName = gameName;
		this.winHistory = winHistory;
		this.fromDate = fromDate;
		this.toDate = toDate;
		this.page = page;
		this.authToken = authToken;
	}

	@Override
	public final List<HistoryItem> call() {
		CoreHelper apiClient = AppState.getCoreHelper();
		String gameName = this.gameName;
		final ColumnNames columns;
		boolean winHistory = this.winHistory;
		// A null gameName throws NullPointerException at this switch, since a String switch
		// dereferences its value.
		switch (gameName) {
			case "starline":
				if (winHistory) {
					columns = new ColumnNames("iamprekey_starline_win_history_methodnames001", "iamprekey_game_name_iamstarline_win", "game_type",
							(String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, "digit", "panna",
							"bid_points", "win_points", "bidded_at", "won_at");
				} else {
					columns = new ColumnNames("iamprekey_starline_bid_history_methodnames001", "iamprekey_game_name_iamstarline_win", "iamprekey_game_type_iamstarline_win",
							(String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null,
							"iamprekey_digit_iamstarline_win", "iamprekey_panna_iamstarline_win", "iamprekey_bid_points_iamstarline_win", (String) null,
							"iamprekey_bidded_at_iamstarline_win", (String) null);
				}
				break;
			case "disawar":
				if (winHistory) {
					columns = new ColumnNames("iamprekey_gali_disawar_win_history_methodnames001", "game_name", "game_type", (String) null,
							(String) null, (String) null, (String) null, (String) null, "left_digit", "right_digit", (String) null, (String) null,
							"bid_points", "win_points", "bidded_at", "won_at");
				} else {
					columns = new ColumnNames("iamprekey_gali_disawar_bid_history_methodnames001", "game_name", "game_type", (String) null,
							(String) null, (String) null, (String) null, (String) null, "left_digit", "right_digit", (String) null, (String) null,
							"bid_points", (String) null, "bidded_at", (String) null);
				}
				break;
			// Any game name other than the two above uses the session-based set, which has open
			// and close digits and pannas instead of left/right or single digit fields.
			default:
				if (winHistory) {
					columns = new ColumnNames("iamprekey_win_history_methodnames001", "iamprekey_game_name_iampostwin_hist", "game_type",
							"session", "open_digit", "close_digit", "open_panna", "close_panna", (String) null, (String) null, (String) null,
							(String) null, "bid_points", "win_points", (String) null, "iamprekey_won_at_iampostwin_hist");
				} else {
					columns = new ColumnNames("iamprekey_bid_history_methodnames001", "iamprekey_game_name_iampostwin_hist", "iamprekey_game_type_iampostwin_hist",
							"iamprekey_session_iampostwin_hist", "iamprekey_open_digit_iampostwin_hist", "iamprekey_close_digit_iampostwin_hist",
							"iamprekey_open_panna_iampostwin_hist", "iamprekey_close_panna_iampostwin_hist", (String) null, (String) null,
							(String) null, (String) null, "iamprekey_bid_points_iampostwin_hist", (String) null, "iamprekey_bidded_at_iampostwin_hist",
							(String) null);
				}
		}

		// Null in exactly the three bid-history sets and set in all three win sets, so a null
		// winColumn means bid mode.
		String winColumn = (String) columns.winPointsKey;
		// Throws NullPointerException here if AppState.getCoreHelper() returned null.
		apiClient.getClass();
		TaggedHolder paramsBuilder = new TaggedHolder((byte) 18);
		paramsBuilder.copyJsonEntries();
		String fromDate = this.fromDate;
		// Null or empty dates are left out of the params, not sent as blank filters.
		if (fromDate != null && !fromDate.isEmpty()) {
			paramsBuilder.putJsonValue(fromDate, "from_date");
		}
		String toDate = this.toDate;
		if (toDate != null && !toDate.isEmpty()) {
			paramsBuilder.putJsonValue(toDate, "to_date");
		}
		int page = this.page;
		if (page > 0) {
			paramsBuilder.putJsonValue(page, "page");
		}
		// The set's first constructor argument is the method name passed to requestJson.
		String tableName = (String) columns.methodName;
		JSONObject params = (JSONObject) paramsBuilder.value;
		String authToken = this.authToken;
		byte paramFormat = 0;
		Object response = apiClient.requestJson(tableName, authToken, params, paramFormat).value;
		// A response that is not a JSONArray, including null, is passed on as null.
		JSONArray array = response instanceof JSONArray ? (JSONArray) response : null;
		List<JsonRecord> entries = JsonRecord.fromJsonArray(array);
		// Sized to the record count, since each record yields exactly one item.
		List<HistoryItem> items = new ArrayList(entries.size());
		double winValue;
		for (JsonRecord entry : entries) {
			double betPoints = entry.getDouble((String) columns.bidPointsKey);
			// Without a win column the value is NaN. Bid mode therefore yields NaN win points, for
			// example.
			if (winColumn == null) {
				winValue = Double.NaN;
			} else {
				winValue = entry.getDouble(winColumn);
			}
			// A record with an empty bidded-at string falls back to its won-at string below.
			String tempStr = Helpers.getString(entry, (String) columns.biddedAtKey);
			// Each key is read through Helpers.getString, and the game type is mapped through
			// MenuBuilder.toBetTypeName. Bid points that read as NaN become 0.0. Win points stay
			// NaN when there is no win column, become 0.0 when the column exists but reads NaN,
			// and otherwise keep the value read.
			items.add(new HistoryItem(gameName, Helpers.getString(entry, (String) columns.gameNameKey),
					MenuBuilder.toBetTypeName(Helpers.getString(entry, (String) columns.gameTypeKey)),
					Helpers.getString(entry, (String) columns.sessionKey), Helpers.getString(entry, (String) columns.openDigitKey),
					Helpers.getString(entry, (String) columns.closeDigitKey), Helpers.getString(entry, (String) columns.openPannaKey),
					Helpers.getString(entry, (String) columns.closePannaKey), Helpers.getString(entry, (String) columns.leftDigitKey),
					Helpers.getString(entry, (String) columns.rightDigitKey), Helpers.getString(entry, (String) columns.digitKey),
					Helpers.getString(entry, (String) columns.pannaKey), Double.isNaN(betPoints) ? 0.0 : betPoints,
					winColumn == null ? Double.NaN : Double.isNaN(winValue) ? 0.0 : winValue,
					tempStr.isEmpty() ? Helpers.getString(entry, (String) columns.wonAtKey) : tempStr));
		}
		// Empty when the response held no records.
		return items;
	}
}
