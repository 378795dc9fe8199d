/*
 * Builds and sends one network request, then returns its outcome. For bids, the rows are converted
 * into a JSON array of bid objects, each stamped with the screen's game key, and posted in one
 * batch through ButtonBinder.postBids; for a wallet, a single string is sent through
 * CoreHelper.requestJson. AppState supplies the client and the session token on each call, and the
 * switch on kind picks the branch. Bid branches return Boolean.TRUE once posted, and the wallet
 * branch returns the server's message, or null if the request body could not be built.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * kind picks the action: 0 posts DisawarBidFragment bids, 1 posts BetSlipFragment bets, any other value
 * updates a wallet number. owner and payload must match the kind, or the casts throw
 * ClassCastException.
 */
public final class PlaceBidTask implements Callable<Object> {
    public final byte kind;
    public final PushedScreenFragment owner;
    /**
     * Holds a List of BidRow for kind 0, a List of BetEntry for kind 1, or the wallet number
     * String otherwise.
     */
    public final Object payload;

    public PlaceBidTask(PushedScreenFragment owner, Object payload, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public Object call() {
        Object valueOf;
        // Each case sets valueOf before breaking out of the switch, so the single return below
        // serves every branch.
        switch (this.kind) {
            case 0:
                DisawarBidFragment fragment = (DisawarBidFragment) this.owner;
                List<BidRow> bids = (List) this.payload;
                // The game key is read once and written into every bid object of the batch.
                String gameId = fragment.gameInfo.key;
                // The rows are first copied into BidRecord form, and the JSON loop below reads
                // only these records.
                List<BidRecord> converted = new ArrayList<>(bids.size());
                for (int i = 0; i < bids.size(); i++) {
                    BidRow row = bids.get(i);
                    converted.add(new BidRecord(row.gameType, row.digits, row.amount));
                }
                // The client is fetched from AppState each time call runs rather than held by the
                // task.
                ApiClient client = AppState.apiClient();
                JSONArray bidsJson = new JSONArray();
                try {
                    for (BidRecord record : converted) {
                        JSONObject obj = new JSONObject();
                        obj.put("game_id", gameId);
                        String gameType = record.gameType;
                        String ld = record.digits;
                        // Translate the local bet type to the server's key, if one is listed.
                        String mappedType = gameType;
                        // Scans the first nine entries of the parallel betTypeNames and
                        // betTypeKeys arrays. The first name equal to the local type selects the
                        // key at the same index, and with no match the local type is sent
                        // unchanged.
                        int i2 = 0;
                        while (true) {
                            if (i2 >= 9) {
                                break;
                            } else if (MenuBuilder.betTypeNames[i2].equals(gameType)) {
                                mappedType = MenuBuilder.betTypeKeys[i2];
                                break;
                            } else {
                                i2++;
                            }
                        }
                        obj.put("game_type", mappedType);
                        // Points are sent as a string, so 50 goes out as "50".
                        obj.put("bid_points", String.valueOf(record.points));
                        String leftDigit = "";
                        String rightDigit = "";
                        // Digit placement is chosen from the local type, not the mapped key.
                        // jodi_digit splits the first two characters, so "47" sends left 4 and
                        // right 7, while a one-character value leaves the right side empty; the
                        // digits string must be non-empty here.
                        if ("jodi_digit".equals(gameType)) {
                            leftDigit = ld.substring(0, 1);
                            rightDigit = ld.length() > 1 ? ld.substring(1, 2) : "";
                        } else if ("right_digit".equals(gameType)) {
                            // right_digit puts the whole value on the right, and every other type
                            // puts it on the left, so the unused side always goes out as an empty
                            // string.
                            rightDigit = ld;
                        } else {
                            leftDigit = ld;
                        }
                        obj.put("left_digit", leftDigit);
                        obj.put("right_digit", rightDigit);
                        bidsJson.put(obj);
                    }
                    // The whole batch goes out in one post, and TRUE is set only after postBids
                    // returns.
                    ButtonBinder.postBids(client, "iamprekey_gali_disawar_place_bid_methodnames001", bidsJson);
                    valueOf = Boolean.TRUE;
                    break;
                } catch (JSONException e) {
                    // JSON build errors are rethrown unchecked because call here declares no
                    // checked exceptions.
                    throw new IllegalStateException(e);
                }
            case 1:
                BetSlipFragment betSlipFragment = (BetSlipFragment) this.owner;
                List<BetEntry> bets = (List) this.payload;
                String marketId = betSlipFragment.marketId;
                String gameId2 = betSlipFragment.market.key;
                ApiClient client2 = AppState.apiClient();
                // Only the market id starline switches both the field layout to digit and panna
                // and the endpoint; any other id uses the session layout.
                boolean starline = "starline".equals(marketId);
                JSONArray bidsJson2 = new JSONArray();
                try {
                    for (BetEntry entry : bets) {
                        JSONObject obj2 = new JSONObject();
                        obj2.put("game_id", gameId2);
                        String gameType2 = entry.type;
                        String ld2 = entry.number;
                        // Same nine-entry lookup as the first case, but here it overwrites
                        // gameType2 in place, while entry.type keeps the local name.
                        int i3 = 0;
                        while (true) {
                            if (i3 >= 9) {
                                break;
                            } else if (MenuBuilder.betTypeNames[i3].equals(gameType2)) {
                                gameType2 = MenuBuilder.betTypeKeys[i3];
                                break;
                            } else {
                                i3++;
                            }
                        }
                        obj2.put("game_type", gameType2);
                        obj2.put("bid_points", String.valueOf(entry.amount));
                        if (starline) {
                            // Tests the original entry.type, not the mapped key, so only the
                            // local name single_digit fills digit.
                            boolean isSingle = "single_digit".equals(entry.type);
                            String digit = isSingle ? ld2 : "";
                            String panna = isSingle ? "" : ld2;
                            obj2.put("digit", digit);
                            obj2.put("panna", panna);
                        } else {
                            // For other markets the entry is split into open and close digit and
                            // panna slots, and each null slot is sent as an empty string so every
                            // bid carries all four keys.
                            PanelDigits digits = BidUtils.toBidSlots(entry);
                            // Session is Close only when the action equals close exactly; any
                            // other action, including null, sends Open.
                            String session = "close".equals(entry.action) ? "Close" : "Open";
                            String openDigit = digits.openDigit;
                            if (openDigit == null) {
                                openDigit = "";
                            }
                            String closeDigit = digits.closeDigit;
                            if (closeDigit == null) {
                                closeDigit = "";
                            }
                            String openPanna = digits.openPanna;
                            if (openPanna == null) {
                                openPanna = "";
                            }
                            String closePanna = digits.closePanna;
                            if (closePanna == null) {
                                closePanna = "";
                            }
                            obj2.put("session", session);
                            obj2.put("open_digit", openDigit);
                            obj2.put("close_digit", closeDigit);
                            obj2.put("open_panna", openPanna);
                            obj2.put("close_panna", closePanna);
                        }
                        bidsJson2.put(obj2);
                    }
                    // The endpoint choice uses the same starline test as the field layout above.
                    ButtonBinder.postBids(client2, starline ? "iamprekey_starline_place_bid_methodnames001" : "iamprekey_place_bid_methodnames001", bidsJson2);
                    valueOf = Boolean.TRUE;
                    break;
                } catch (JSONException e2) {
                    throw new IllegalStateException(e2);
                }
            default:
                UpiDetailsFragment upiDetailsFragment = (UpiDetailsFragment) this.owner;
                String value = (String) this.payload;
                String walletKey = upiDetailsFragment.walletKey;
                // The wallet key picks both the JSON field and the endpoint: paytm, phonepe, and
                // any other key falls through to gpay.
                if ("paytm".equals(walletKey)) {
                    CoreHelper client3 = AppState.getCoreHelper();
                    String temp_token = AppState.session.token();
                    JSONObject o = new JSONObject();
                    try {
                        o.put("paytm", value);
                        ResponseHolder response = client3.requestJson("iamprekey_update_paytm_methodnames001", temp_token, o, 0);
                        // The answer's message is what the screen shows.
                        valueOf = response.message;
                        break;
                    } catch (JSONException e3) {
                        // The error is reported and not rethrown, so control drops to the null
                        // assignment after the if chain.
                        ErrorReporter.report(e3);
                    }
                } else if ("phonepe".equals(walletKey)) {
                    CoreHelper client4 = AppState.getCoreHelper();
                    String temp_token2 = AppState.session.token();
                    JSONObject o2 = new JSONObject();
                    try {
                        o2.put("phonepe", value);
                        ResponseHolder response2 = client4.requestJson("iamprekey_update_phonepe_methodnames001", temp_token2, o2, 0);
                        valueOf = response2.message;
                        break;
                    } catch (JSONException e4) {
                        // Handled as in the paytm branch: reported, then null is returned.
                        ErrorReporter.report(e4);
                    }
                } else {
                    CoreHelper client5 = AppState.getCoreHelper();
                    String temp_token3 = AppState.session.token();
                    JSONObject o3 = new JSONObject();
                    try {
                        o3.put("gpay", value);
                        ResponseHolder response3 = client5.requestJson("iamprekey_update_gpay_methodnames001", temp_token3, o3, 0);
                        valueOf = response3.message;
                        break;
                    } catch (JSONException e5) {
                        // Handled as in the paytm branch: reported, then null is returned.
                        ErrorReporter.report(e5);
                    }
                }
                // Reached only when building the wallet JSON failed, so call returns null in that
                // case.
                valueOf = null;
                break;
        }
        // Holds Boolean.TRUE for posted bids, or the server message or null for wallet updates.
        return valueOf;
    }
}
