/*
 * Performs one server request chosen by kind, with first and second as its inputs, and returns a
 * result whose type depends on kind. Kind 0 reads a market's game list into BidResult objects.
 * Kinds 1 and 4 obtain a token and then look up the username, returning a LoginResult. Kind 2 and
 * the default return the extracted token, and kind 3 returns the confirmed name and email. Every
 * request goes through the CoreHelper from AppState. Kinds 1, 2 and the default add the stored
 * session token to the body when one exists, and a JSON body error in those kinds is logged and
 * yields null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one API call chosen by kind. first and second are that call's two inputs, and the result
 * type depends on kind. (The Play-services ApiTask that shared this name, registering and
 * unregistering listeners, is in ApiCallTaskInternals: no job creates it.)
 */
public final class ApiCallTask implements Callable {
    public final String first;
    public final String second;
    public final byte kind;

    public ApiCallTask(String first, String second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object call() throws RequestException {
        switch (kind) {
            case 0: {
                String market = first;
                String sessionToken = second;
                CoreHelper repo = AppState.getCoreHelper();
                ArrayList<BidResult> list = new ArrayList();
                // A market that matches none of the three cases adds nothing, so the empty list is
                // returned.
                switch (market) {
                    case "main":
                        // The main market sends only the session token and expects a JSON array as
                        // the top-level value.
                        ResponseHolder resp = repo.requestJson("iamprekey_main_game_list_methodnames001", sessionToken);
                        Object raw = resp.value;
                        JSONArray arr = null;
                        // Any other value type leaves arr null, and that null is still passed to
                        // fromJsonArray.
                        if (raw instanceof JSONArray) {
                            arr = (JSONArray) raw;
                        }
                        ArrayList<JsonRecord> arrayList = JsonRecord.fromJsonArray(arr);
                        for (Object element : arrayList) {
                            JsonRecord json2 = (JsonRecord) element;
                            String s = json2.getString("iamprekey_id_iampostkey");
                            // Each missing string field becomes an empty string, so BidResult gets
                            // no null text from this branch; the two flags are read as they come.
                            String id = s == null ? "" : s;
                            String s2 = json2.getString("iamprekey_name_iampostkey");
                            String name = s2 == null ? "" : s2;
                            boolean is_active = json2.getBoolean("iamprekey_play_iampostkey");
                            boolean status = json2.getBoolean("iamprekey_open_iampostkey");
                            String s3 = json2.getString("iamprekey_open_time_iampostkey");
                            String openTime = s3 == null ? "" : s3;
                            String s4 = json2.getString("iamprekey_close_time_iampostkey");
                            String closeTime = s4 == null ? "" : s4;
                            String s5 = json2.getString("iamprekey_chart_url_iampostkey");
                            String graphUrl = s5 == null ? "" : s5;
                            String s6 = json2.getString("iamprekey_result_iampostkey");
                            // Argument order is market tag, id, name, play flag, open flag, open
                            // time, close time, chart URL and result; the other two markets fill
                            // the same slots.
                            list.add(new BidResult("main", id, name, is_active, status, openTime, closeTime, graphUrl, s6 == null ? "" : s6));
                        }
                        break;
                    case "starline":
                        ResponseHolder resp2 = repo.requestJson("iamprekey_starline_game_methodnames001", sessionToken);
                        JsonRecord root = resp2.toRecord();
                        // A response that is not a record ends the starline branch with nothing
                        // added.
                        if (root == null) {
                            return list;
                        }
                        JsonRecord json = root;
                        // One chart URL is read at the top level and shared by every starline
                        // entry built in the loop.
                        String s7 = json.getString("iamprekey_starline_chart_iampost_startline");
                        String graphUrl2 = s7 == null ? "" : s7;
                        ArrayList<JsonRecord> arrayList2 = json.getRecords("iamprekey_starline_game_iampost_startline");
                        for (Object element2 : arrayList2) {
                            JsonRecord json22 = (JsonRecord) element2;
                            String s8 = json22.getString("iamprekey_id_iampost_startline");
                            String id2 = s8 == null ? "" : s8;
                            String s9 = json22.getString("iamprekey_name_iampost_startline");
                            String str = "";
                            String name2 = s9 == null ? str : s9;
                            boolean is_active2 = json22.getBoolean("iamprekey_play_iampost_startline");
                            String s10 = json22.getString("time");
                            String time = s10 == null ? str : s10;
                            String s11 = json22.getString("iamprekey_result_iampost_startline");
                            // Starline entries carry no open flag or open time, so status is fixed
                            // to true, open time is empty and the single time field takes the
                            // close-time slot.
                            BidResult result = new BidResult("starline", id2, name2, is_active2, true, "", time, graphUrl2, s11 == null ? str : s11);
                            list.add(result);
                        }
                        break;
                    case "disawar":
                        ResponseHolder resp3 = repo.requestJson("iamprekey_gali_disawar_game_methodnames001", sessionToken);
                        JsonRecord root2 = resp3.toRecord();
                        if (root2 == null) {
                            return list;
                        }
                        JsonRecord json23 = root2;
                        String s12 = json23.getString("iamprekey_gali_disawar_chart_iampostkey");
                        String graphUrl3 = s12 == null ? "" : s12;
                        // As with starline, one top-level chart URL is shared by all disawar
                        // entries and the entries come from a nested list.
                        ArrayList<JsonRecord> arrayList3 = json23.getRecords("iamprekey_gali_disawar_game_iampostkey");
                        for (Object element3 : arrayList3) {
                            JsonRecord json24 = (JsonRecord) element3;
                            // Disawar entries are read with plain keys such as id, name, play,
                            // time and result, not with the prefixed keys that the other markets
                            // use.
                            String s13 = json24.getString("id");
                            String id3 = s13 == null ? "" : s13;
                            String s14 = json24.getString("name");
                            String name3 = s14 == null ? "" : s14;
                            boolean is_active3 = json24.getBoolean("play");
                            String s15 = json24.getString("time");
                            String openTime2 = s15 == null ? "" : s15;
                            String s16 = json24.getString("result");
                            // As with starline, status is true, open time is empty and the time
                            // field lands in the close-time slot.
                            BidResult result2 = new BidResult("disawar", id3, name3, is_active3, true, "", openTime2, graphUrl3, s16 == null ? "" : s16);
                            list.add(result2);
                        }
                        break;
                }
                return list;
            }
            case 1: {
                String number = first;
                CoreHelper repo1 = AppState.getCoreHelper();
                // A null second falls back to the auth token held in AppState.authStore.
                String authToken = second == null ? AppState.authStore.getToken() : second;
                JSONObject body = new JSONObject();
                try {
                    body.put("pin", number);
                } catch (JSONException e2) {
                    Logger2.logException(e2);
                    return null;
                }
                String str2 = AppState.sessionStore.getSessionToken();
                // The session token is added only when one is stored; without it the body holds
                // just the pin.
                if (str2 != null) {
                    try {
                        body.put("sessionToken", str2);
                    } catch (JSONException e3) {
                        Logger2.logException(e3);
                        return null;
                    }
                }
                ResponseHolder resp4 = repo1.requestJson("iamprekey_login_pin_methodnames001", authToken, body, 0);
                String token = MenuBuilder.extractToken(resp4);
                // A token for which ViewUtils.hasText is false raises RequestException with this
                // message, so kind 1 never returns a LoginResult without a usable token.
                if (!ViewUtils.hasText(token)) {
                    throw new RequestException("We couldn't confirm your PIN. Please try again", null);
                }
                String username = null;
                try {
                    // The lookup can throw WalletException without declaring it.
                    if (false) {
                        throw (WalletException) null;
                    }
                    // The profile lookup authorizes with the token just returned, not with the one
                    // in authStore.
                    ResponseHolder profileResp = AppState.getCoreHelper().requestJson("iamprekey_get_user_details_methodnames001", token);
                    JsonRecord profile = profileResp.toRecord();
                    if (profile != null) {
                        username = profile.getString("iamprekey_username_iampostkey");
                    }
                } catch (WalletException e4) {
                }
                // username stays null when the reply is not a record or the lookup throws
                // WalletException; the token is returned either way.
                return new LoginResult(token, username);
            }
            case 2: {
                String mobile = first;
                String password = second;
                CoreHelper repo2 = AppState.getCoreHelper();
                JSONObject body2 = new JSONObject();
                try {
                    body2.put("mobile", mobile);
                    body2.put("password", password);
                } catch (JSONException e5) {
                    Logger2.logException(e5);
                    return null;
                }
                String sessionToken2 = AppState.sessionStore.getSessionToken();
                if (sessionToken2 != null) {
                    try {
                        body2.put("sessionToken", sessionToken2);
                    } catch (JSONException e6) {
                        Logger2.logException(e6);
                        return null;
                    }
                }
                // Password login sends no auth token, only the body.
                ResponseHolder resp5 = repo2.requestJson("iamprekey_login_methodnames001", null, body2, 0);
                String token2 = MenuBuilder.extractToken(resp5);
                // The token is returned without the hasText check that kind 1 applies, so the
                // caller must handle whatever extractToken yields for a failed login.
                return token2;
            }
            case 3: {
                String name4 = first;
                String email = second;
                CoreHelper repo3 = AppState.getCoreHelper();
                // Unlike kind 1, the profile update always authorizes with the stored token.
                String authToken2 = AppState.authStore.getToken();
                JSONObject body3 = new JSONObject();
                try {
                    body3.put("name", name4);
                    body3.put("email", email);
                } catch (JSONException e7) {
                    Logger2.logException(e7);
                    return null;
                }
                ResponseHolder resp6 = repo3.requestJson("iamprekey_update_profile_methodnames001", authToken2, body3, 0);
                JsonRecord inner = resp6.toRecord();
                String newName = inner == null ? null : inner.getString("iamprekey_username_iamusernamepost");
                // Each field prefers the server's value and falls back to the submitted one;
                // submitting name A and email E with a reply holding only email B returns {A, B}.
                String confirmedName = newName == null ? name4 : newName;
                String newEmail = inner == null ? null : inner.getString("iamprekey_email_iamemailpost");
                String confirmedEmail = newEmail == null ? email : newEmail;
                return new String[]{confirmedName, confirmedEmail};
            }
            case 4: {
                String mobile2 = first;
                String otp = second;
                CoreHelper repo4 = AppState.getCoreHelper();
                // A TaggedHolder of kind 18 builds this body; putJsonValue takes the value first
                // and the key second.
                TaggedHolder body4 = new TaggedHolder((byte) 18);
                body4.putJsonValue(mobile2, "mobile");
                // Besides mobile and otp, this request carries the token from
                // ComponentBase.getMobileToken.
                body4.putJsonValue(ComponentBase.getMobileToken(), "mobile_token");
                body4.putJsonValue(otp, "otp");
                MenuBuilder.addSessionToken(body4);
                // The holder's value is cast to JSONObject for the request, and no auth token is
                // sent.
                ResponseHolder resp7 = repo4.requestJson("iamprekey_verify_user_methodnames001", null, (JSONObject) body4.value, 0);
                String token3 = MenuBuilder.extractToken(resp7);
                // Here a token without text returns null, where kind 1 throws instead.
                if (!ViewUtils.hasText(token3)) {
                    return null;
                }
                String username2 = null;
                try {
                    // The lookup can throw WalletException without declaring it.
                    if (false) {
                        throw (WalletException) null;
                    }
                    // As in kind 1, the username lookup uses the freshly returned token and
                    // failure leaves username null.
                    ResponseHolder profileResp2 = AppState.getCoreHelper().requestJson("iamprekey_get_user_details_methodnames001", token3);
                    JsonRecord profile2 = profileResp2.toRecord();
                    if (profile2 != null) {
                        username2 = profile2.getString("iamprekey_username_iampostkey");
                    }
                } catch (WalletException e8) {
                }
                return new LoginResult(token3, username2);
            }
            default: {
                // Every kind outside 0 to 4 lands here; second is sent under the otp key.
                String phone = first;
                String password2 = second;
                CoreHelper repo5 = AppState.getCoreHelper();
                JSONObject body5 = new JSONObject();
                try {
                    body5.put("mobile", phone);
                    body5.put("otp", password2);
                } catch (JSONException e9) {
                    Logger2.logException(e9);
                    return null;
                }
                String sessionToken3 = AppState.sessionStore.getSessionToken();
                if (sessionToken3 != null) {
                    try {
                        body5.put("sessionToken", sessionToken3);
                    } catch (JSONException e10) {
                        Logger2.logException(e10);
                        return null;
                    }
                }
                // OTP verification sends no auth token, and the extracted token is returned
                // unchecked.
                ResponseHolder resp8 = repo5.requestJson("iamprekey_verify_otp_methodnames001", null, body5, 0);
                String token4 = MenuBuilder.extractToken(resp8);
                return token4;
            }
        }
    }
}
