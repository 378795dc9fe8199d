package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Background load of the signed-in user's data, picked by kind: 0 user details (ResultPayload),
 * 2 the profile's name and email (ProfileData), 1 user status with balance and limits (BidResponse), 3 and 7 the market list of the three
 * markets (BidResult), 8 the support contact (WhatsAppContact), 9 the withdraw window
 * (WithdrawInfo), 4 the notice text of the marquee and the Notifications dialog (String), 5 the
 * how-to-play text (String). Kind 6 (market status) has no backend method and fails.
 */
public final class LoadingState implements Callable {
    public final byte kind;

    public LoadingState(byte kind) {
        this.kind = kind;
    }

    /** The data object of one call, or an empty object when the answer has none. */
    private static JSONObject data(String method) {
        Object data = AppState.getCoreHelper().requestJson(method, AppState.authStore.getToken()).value;
        return data instanceof JSONObject ? (JSONObject) data : new JSONObject();
    }

    /** A missing number reads as NaN, like the other readers of these answers. */
    private static double number(JSONObject json, String key) {
        return json.optDouble(key, Double.NaN);
    }

    @Override
    public final Object call() throws Exception {
        switch (kind) {
            case 0: {
                JSONObject json = data("iamprekey_get_user_details_methodnames001");
                return new ResultPayload(
                        json.optString("iamprekey_username_iampostkey", ""),
                        json.optString("iamprekey_mobile_iampostkey", ""),
                        json.optString("iamprekey_email_iampostkey", ""),
                        json.optString("iamprekey_bank_name_iampostkey", ""),
                        json.optString("iamprekey_account_holder_name_iampostkey", ""),
                        json.optString("iamprekey_ifsc_code_iampostkey", ""),
                        json.optString("iamprekey_branch_address_iampostkey", ""),
                        json.optString("iamprekey_bank_account_no_iampostkey", ""),
                        json.optString("iamprekey_paytm_mobile_no_iampostkey", ""),
                        json.optString("iamprekey_phonepe_mobile_no_iampostkey", ""),
                        json.optString("iamprekey_gpay_mobile_no_iampostkey", ""));
            }
            case 2: {
                ResponseHolder response = AppState.getCoreHelper().requestJson(
                        "iamprekey_get_user_details_methodnames001", AppState.authStore.getToken());
                JSONObject json = response.value instanceof JSONObject ? (JSONObject) response.value : new JSONObject();
                String message = (String) response.body;
                return new ProfileData(json.optString("iamprekey_username_iampostkey", ""),
                        json.optString("iamprekey_email_iampostkey", ""), message == null ? "" : message);
            }
            case 1: {
                JSONObject json = data("iamprekey_user_status_methodnames001");
                double active = number(json, "iamprekey_payment_option_active_iampostkey");
                // A NaN flag becomes -1; other values are truncated toward zero.
                return new BidResponse(
                        number(json, "iamprekey_available_points_iampostkey"),
                        number(json, "iamprekey_minimum_bid_amount_iampostkey"),
                        number(json, "iamprekey_maximum_bid_amount_iampostkey"),
                        number(json, "iamprekey_minimum_deposit_iampostkey"),
                        number(json, "iamprekey_maximum_deposit_iampostkey"),
                        number(json, "iamprekey_minimum_withdraw_iampostkey"),
                        number(json, "iamprekey_maximum_withdraw_iampostkey"),
                        Double.isNaN(active) ? -1 : (int) active,
                        json.optString("iamprekey_upi_name_iampostkey", ""),
                        json.optString("iamprekey_upi_payment_id_iampostkey", ""),
                        json.optString("iamprekey_upi_merchant_code_iampostkey", ""),
                        json.optString("iamprekey_upi_message_iampostkey", ""));
            }
            case 3:
            case 7: {
                // The three markets in the order Home shows their tabs.
                String token = AppState.authStore.getToken();
                ArrayList list = new ArrayList();
                list.addAll((ArrayList) new ApiCallTask("main", token, (byte) 0).call());
                list.addAll((ArrayList) new ApiCallTask("starline", token, (byte) 0).call());
                list.addAll((ArrayList) new ApiCallTask("disawar", token, (byte) 0).call());
                // Kept for the next start, which shows them before its own load (loadCachedGames).
                MenuBuilder.saveCachedGames(list);
                return list;
            }
            case 8: {
                JSONObject contact = data("iamprekey_app_details_methodnames001")
                        .optJSONObject("iamprekey_contact_details_iampostkey");
                // Without the contact object both numbers are "".
                if (contact == null) {
                    return new WhatsAppContact("", "");
                }
                return new WhatsAppContact(contact.optString("iamprekey_whatsapp_no_iampostkey", ""),
                        contact.optString("iamprekey_mobile_no_1_iampostkey", ""));
            }
            case 9: {
                WalletStatement statement = MenuBuilder.fetchWalletStatement(0);
                return new WithdrawInfo(statement.balance, statement.openTime, statement.closeTime);
            }
            case 4:
            case 5: {
                // The notice or how-to-play text, the data of a method named in the form of the others.
                Object text = AppState.getCoreHelper().requestJson(kind == 4 ? "iamprekey_notice_methodnames001"
                        : "iamprekey_how_to_play_methodnames001", AppState.authStore.getToken()).value;
                return text instanceof String ? (String) text : "";
            }
            default:
                throw new UnsupportedOperationException("The server offers no data of kind " + kind);
        }
    }
}
