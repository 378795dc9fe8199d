/*
 * Sends one backend request per call, and kind picks which one. Kind 0 and any kind above 2 post a
 * mobile number. Kind 2 posts a PIN and saves the returned token. Kind 1 builds a list of RateRow
 * values for a bet type. Every request goes through the CoreHelper from AppState, and account and
 * session tokens come from AppState too.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkCallTask implements Callable
{
    /**
     * 0 selects the forgot_password request, 1 the rate list, 2 the PIN login, and any other value
     * the forgot_pin request.
     */
    public final byte kind;

    /**
     * Holds a mobile number for kind 0 and the default branch, a bet type for kind 1, and a PIN
     * for kind 2.
     */
    public final String input;

    public NetworkCallTask(String input, byte kind)
    {
        this.kind = kind;

        this.input = input;
    }

    @Override
    public final Object call()
    {
        switch (this.kind)
        {
            case 0:
                CoreHelper client = AppState.getCoreHelper();
                String mobile = this.input;

                JSONObject payload = new JSONObject();

                try
                {
                    payload.put("mobile", mobile);
                }
                catch (JSONException exception)
                {
                    // When building the payload fails, the error is logged and call returns null
                    // instead of TRUE, so callers must treat null as failure.
                    Logger2.logError(exception);

                    return null;
                }

                String token = AppState.session.getSessionToken();

                // The session token is added only when one exists; otherwise the payload carries
                // just the mobile number.
                if (token != null)
                {
                    try
                    {
                        payload.put("sessionToken", token);
                    }
                    catch (JSONException exception)
                    {
                        Logger2.logError(exception);

                        return null;
                    }
                }

                // No auth token is sent and the response is discarded, so TRUE means only that
                // requestJson returned without throwing.
                client.requestJson(
                    "iamprekey_forgot_password_methodnames001",
                    null,
                    payload,

                    0
                );

                return Boolean.TRUE;

            case 1:
                CoreHelper client1 = AppState.getCoreHelper();
                String betType = this.input;

                List<RateRow> rows = new ArrayList<>();

                // A switch on a null String throws NullPointerException, so kind 1 needs a
                // non-null bet type.
                switch (betType)
                {
                    case "disawar":
                        JsonRecord record1 = client1.requestJson(
                                "iamprekey_gali_disawar_game_methodnames001",
                                AppState.account.getToken()
                        ).toRecord();

                        // When no record comes back, no rows are added and an empty list is
                        // returned.
                        if (record1 != null)
                        {
                            List<JsonRecord> records1 = record1.getRecords("iamprekey_gali_disawar_rates_iampostkey");
                            int size1 = records1.size();

                            for (int i1 = 0; i1 < size1; i1++)
                            {
                                JsonRecord record = records1.get(i1);
                                String cost;
                                String earning;

                                // Each row is a display name from toBetTypeName plus cost and
                                // earning, with a missing cost or earning turned into an empty
                                // string; the three branches read these from different key names.
                                rows.add(new RateRow(
                                        MenuBuilder.toBetTypeName(record.getString("name")),

                                        (cost = record.getString("cost_amount")) != null ? cost : "",
                                        (earning = record.getString("earning_amount")) != null ? earning : ""
                                ));
                            }
                        }

                        break;

                    case "starline":
                        JsonRecord record = client1.requestJson(
                                "iamprekey_starline_game_methodnames001",
                                AppState.account.getToken()
                        ).toRecord();

                        if (record != null)
                        {
                            List<JsonRecord> records = record.getRecords("iamprekey_starline_rates_iampost_startline");
                            int size = records.size();

                            for (int i = 0; i < size; i++)
                            {
                                JsonRecord entry = records.get(i);
                                String cost;
                                String earning;

                                rows.add(new RateRow(
                                        MenuBuilder.toBetTypeName(entry.getString("iamprekey_name_iampost_startline")),
                                        (cost = entry.getString("iamprekey_cost_amount_iampost_startline")) != null ? cost : "",

                                        (earning = entry.getString("iamprekey_earning_amount_iampost_startline")) != null ? earning : ""
                                ));
                            }
                        }

                        break;

                    default:
                        // Unlike the other two branches, this one reads the raw response value and
                        // does not call toRecord.
                        Object body = client1.requestJson(
                                "iamprekey_game_rate_list_methodnames001",
                                AppState.account.getToken()
                        ).value;
                        JSONArray array = null;

                        // Any body that is not a JSONArray reaches fromJsonArray as null.
                        if (body instanceof JSONArray)
                        {
                            array = (JSONArray) body;
                        }

                        List<JsonRecord> records2 = JsonRecord.fromJsonArray(array);
                        int size2 = records2.size();

                        for (int i2 = 0; i2 < size2; i2++)
                        {
                            JsonRecord entry = records2.get(i2);
                            String cost;
                            String earning;

                            rows.add(new RateRow(
                                    MenuBuilder.toBetTypeName(entry.getString("iamprekey_name_iamgame_list_key")),
                                    (cost = entry.getString("iamprekey_cost_amount_iamgame_list_key")) != null ? cost : "",
                                    (earning = entry.getString("iamprekey_earning_amount_iamgame_list_key")) != null ? earning : ""
                            ));
                        }
                }

                // Rows keep the order in which the server listed them.
                return rows;

            case 2:
                CoreHelper client2 = AppState.getCoreHelper();

                String methodName = "iamprekey_login_pin_methodnames001";
                // The PIN login sends the account token, while both forgot requests send null in
                // that position.
                String token1 = AppState.account.getToken();
                String pin = this.input;

                JSONObject payload1 = new JSONObject();

                try
                {
                    payload1.put("pin", pin);
                }
                catch (JSONException exception)
                {
                    Logger2.logError(exception);

                    return null;
                }

                String sessionToken = AppState.session.getSessionToken();

                if (sessionToken != null)
                {
                    try
                    {
                        payload1.put("sessionToken", sessionToken);
                    }
                    catch (JSONException exception)
                    {
                        Logger2.logError(exception);

                        return null;
                    }
                }

                ResponseHolder response = client2.requestJson(
                        methodName,
                        token1,

                        payload1,

                        0
                );

                // The token is pulled from the login response and saved before TRUE is returned.
                String token2 = MenuBuilder.extractToken(response);

                ViewUtils.saveToken(token2);

                return Boolean.TRUE;
        }

        // Same steps as kind 0, but it calls the forgot_pin method.
        CoreHelper client3 = AppState.getCoreHelper();
        String mobile1 = this.input;

        JSONObject payload2 = new JSONObject();

        try
        {
            payload2.put("mobile", mobile1);
        }
        catch (JSONException exception)
        {
            Logger2.logError(exception);

            return null;
        }

        String token3 = AppState.session.getSessionToken();

        if (token3 != null)
        {
            try
            {
                payload2.put("sessionToken", token3);
            }
            catch (JSONException exception)
            {
                Logger2.logError(exception);

                return null;
            }
        }

        client3.requestJson(
            "iamprekey_forgot_pin_methodnames001",
            null,
            payload2,

            0
        );
        return Boolean.TRUE;
    }
}
