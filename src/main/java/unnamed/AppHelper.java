/*
 * Static helpers for an Android app that format amounts, send Firebase Analytics events enriched
 * with install-referrer campaign data, call the wallet backend, build dialogs and adjust TextView
 * and layout settings. Analytics run in a fixed order: logEvent first calls sendCampaignDetails,
 * which sends its event at most once and records that in shared preferences. Next
 * getInstallReferrer seeds and reads the stored referrer, and buildReferrerBundle merges referrer
 * values into the payload before the event task is submitted. The analytics paths need the static
 * app and analytics fields set first; until then events are skipped. The wallet calls take the API
 * key from AppState settings and map JSON records into result objects.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.icu.text.DecimalFormatSymbols;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.belnonix.App;
import com.belnonix.R;
import com.belnonix.ui.widget.Field;
import com.belnonix.ui.widget.SupportButton;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared helpers: amount formatting, analytics events, dialogs, text view tweaks,
 * wallet API calls and constraint chain solving.
 */
public abstract class AppHelper {

    /**
     * Context for preferences and referrer storage; while null, getInstallReferrer returns null
     * and sendCampaignDetails returns early.
     */
    public static App app;

    /**
     * While null, logEvent and sendCampaignDetails return without sending anything.
     */
    public static FirebaseAnalytics analytics;
    // when set, analytics payloads are not written to the debug log
    public static boolean debugMuted;

    // campaign parameters read from the install referrer
    public static final String[] campaignParamKeys = {
            "gclid", "gbraid", "wbraid", "gad_source", "gad_campaignid",
            "utm_source", "utm_medium", "utm_campaign", "utm_term", "utm_content", "utm_id",
    };

    public static final long[] retryDelaysMs = {500L, 1000L, 2000L, 5000L, 10000L};

    public static final String[] animationInterpolators = {"standard", "accelerate", "decelerate", "linear"};

    public static final boolean[] flags = new boolean[3];

    // message keywords that mark a statement entry as a credit
    public static final String[] creditKeywords = {"won", "win", "credit", "bonus", "received", "add"};
    // message keywords that mark a statement entry as a debit
    public static final String[] debitKeywords = {"debit", "withdraw", "bid", "sent"};

    public AppHelper() {
    }

    public AppHelper(int i) {
    }

    /**
     * NaN gives "0". Whole values under 1e15 in magnitude print without decimals through a long
     * cast, so 250.0 gives "250". Anything else gets two decimals, so 12.5 gives "12.50". Infinity
     * fails the 1e15 check and goes through the %.2f branch.
     */
    public static String formatAmount(double d) {
        if (Double.isNaN(d)) {
            return "0";
        }
        if (d == Math.rint(d) && Math.abs(d) < 1e15) {
            return String.valueOf((long) d);
        }
        return String.format(Locale.US, "%.2f", d);
    }

    // returns the stored install referrer (seeded from the APK stamp when no attribution state is stored), or null
    public static String getInstallReferrer() {
        if (app == null) {
            return null;
        }
        Context ctx = app;
        Context appContext = ctx.getApplicationContext();
        if (appContext != null) {
            ctx = appContext;
        }
        // Locking on the ApkStamp class lets only one caller per process seed the referrer. The
        // checked flag is set before the work, so a read that fails is not retried in this
        // process.
        synchronized (ApkStamp.class) {
            if (!ApkStamp.checked) {
                ApkStamp.checked = true;
                int state = 0;
                try {
                    // A preferences read that throws is treated as state 0, the same as no stored
                    // attribution.
                    state = ctx.getSharedPreferences("gate_install_attribution", 0).getInt("state", 0);
                } catch (RuntimeException ignored) {
                }
                // The APK stamp is stored only when no attribution state exists yet, so a referrer
                // already stored by another path is left in place.
                if (state == 0) {
                    String stamp = ApkStamp.read(ctx);
                    if (stamp != null) {
                        ConfigSnapshot.storeReferrer(ctx, 1, stamp, 0L, 0L, "apk-stamp");
                    }
                }
            }
        }
        // Reads the stored record whether or not seeding happened on this call; a missing record
        // gives null.
        InstallReferrer info = ConfigSnapshot.readStoredReferrer(ctx);
        return info != null ? info.rawReferrer : null;
    }

    /** Install-referrer bundle: raw `install_referrer` (up to 100 chars), base keys and install_* aliases. */
    public static Bundle buildReferrerBundle(String referrer) {
        Bundle b = new Bundle();
        LinkedHashMap p = AnalyticsUtil.parseQuery(referrer);

        // Raw install_referrer string (URL-encoded values), capped to the 100-char param limit
        StringBuilder sb = new StringBuilder();
        // Pairs are appended in parse order. A pair that would push the string past 100 characters
        // is skipped, but a later shorter pair can still fit. Example: with "gclid=abc" (9 chars)
        // stored, a 95-char pair needs 96 more and 105 > 100, so it is dropped.
        for (Object item : p.entrySet()) {
            Map.Entry e = (Map.Entry) item;
            String kv;
            try {
                // Only the value is URL-encoded; the key is appended as parsed.
                kv = (String) e.getKey() + "=" + URLEncoder.encode((String) e.getValue(), "UTF-8");
            } catch (UnsupportedEncodingException ignored) {
                continue;
            }
            // The extra 1 counts the '&' separator, which is needed for every pair after the
            // first.
            int len = kv.length() + (sb.length() == 0 ? 0 : 1);
            if (sb.length() + len > 100) {
                continue;
            }
            if (sb.length() != 0) {
                sb.append('&');
            }
            sb.append(kv);
        }
        String full = sb.toString();
        if (!full.isEmpty()) {
            b.putString("install_referrer", full);
        }

        // Base install params + install_* aliases for source/medium/campaign
        String[] baseKeys = campaignParamKeys;
        // Only the first five campaign keys (gclid through gad_campaignid) are copied,
        // untruncated. The utm values appear only as the truncated install_* aliases below.
        for (int i = 0; i < 5; i++) {
            String key = baseKeys[i];
            String v = (String) p.get(key);
            if (!isNullOrEmpty(v)) {
                b.putString(key, v);
            }
        }
        if (!isNullOrEmpty((String) p.get("utm_source"))) {
            b.putString("install_source", truncateParam((String) p.get("utm_source")));
        }
        if (!isNullOrEmpty((String) p.get("utm_medium"))) {
            b.putString("install_medium", truncateParam((String) p.get("utm_medium")));
        }
        if (!isNullOrEmpty((String) p.get("utm_campaign"))) {
            b.putString("install_campaign", truncateParam((String) p.get("utm_campaign")));
        }
        return b;
    }

    // The stored result, or a placeholder in the market's result format when none is set.
    public static String getMaskedAccount(BidResult g) {
        // A null result counts as empty. Otherwise the stored result is returned unchanged, and
        // the mask shape depends only on the type.
        String acc = g.result != null ? g.result : "";
        if (!acc.isEmpty()) {
            return acc;
        }
        if ("starline".equals(g.type)) {
            return "***-*";
        }
        if ("disawar".equals(g.type)) {
            return "**";
        }
        return "***-**-***";
    }

    public static String formatRupees(double d) {
        // Prefixes the rupee sign to formatAmount output, so 100.0 gives "₹100".
        return "\u20b9" + formatAmount(d);
    }

    // fire a one-time campaign_details event once the install referrer carries UTM/click params
    public static synchronized void sendCampaignDetails() {
        // The method is synchronized so concurrent logEvent calls cannot both pass the
        // campaign_sent check and send twice. Every Throwable is caught, so analytics problems
        // never reach the caller.
        try {
            if (app == null || analytics == null) {
                return;
            }
            SharedPreferences sp = app.getSharedPreferences("analytics", Context.MODE_PRIVATE);
            if (sp.getBoolean("campaign_sent", false)) {
                return;
            }
            String referrer = getInstallReferrer();
            // The flag stays unset here, so the next logged event tries again.
            if (referrer == null) {
                return; // not resolved yet; retry on a later event
            }
            LinkedHashMap p = AnalyticsUtil.parseQuery(referrer);
            Bundle b = new Bundle();
            // The five base keys are kept whole and the others are cut to 100 characters. For
            // example, a 150-char utm_term is sent as its first 100 chars, while a long gclid
            // stays whole.
            for (String k : campaignParamKeys) {
                String v = (String) p.get(k);
                if (isNullOrEmpty(v)) {
                    continue;
                }
                boolean base = false;
                String[] baseKeys = campaignParamKeys;
                for (int i = 0; i < 5; i++) {
                    if (baseKeys[i].equals(k)) {
                        base = true;
                        break;
                    }
                }
                b.putString(k, base ? v : truncateParam(v));
            }
            // A referrer with no campaign keys still sets the flag, so it is never parsed for this
            // event again.
            if (b.isEmpty()) {
                sp.edit().putBoolean("campaign_sent", true).apply();
                return;
            }
            // aliases for acquisition reports
            String us = b.getString("utm_source");
            if (us != null) {
                b.putString("source", us);
            }
            String um = b.getString("utm_medium");
            if (um != null) {
                b.putString("medium", um);
            }
            String uc = b.getString("utm_campaign");
            if (uc != null) {
                b.putString("campaign", uc);
            }
            String ut = b.getString("utm_term");
            if (ut != null) {
                b.putString("term", ut);
            }
            String uco = b.getString("utm_content");
            if (uco != null) {
                b.putString("content", uco);
            }
            String g = b.getString("gclid");
            if (g != null) {
                b.putString("aclid", g);
            }
            // utm_id takes priority for campaign_id; gad_campaignid is used only when utm_id is
            // absent.
            String utmId = b.getString("utm_id");
            if (utmId != null) {
                b.putString("campaign_id", utmId);
            } else {
                String gadCid = b.getString("gad_campaignid");
                if (gadCid != null) {
                    b.putString("campaign_id", gadCid);
                }
            }
            // This merge runs after the aliases. Base keys from the referrer bundle overwrite the
            // same keys with identical untruncated values, and install_referrer and the install_*
            // aliases are added.
            b.putAll(buildReferrerBundle(referrer)); // install_referrer + base keys + install_* aliases
            if (!debugMuted) {
                Log.d("Analytics", "campaign_details " + b);
            }
            // The task is submitted directly because logEvent would call back into this method
            // before campaign_sent is saved.
            AnalyticsClient dispatcher = analytics.a;
            dispatcher.submit(new LogEventTask(dispatcher, null, "campaign_details", b, false));
            // The flag is written only after submit returns, so an exception during submit leaves
            // it unset and the event is retried later.
            sp.edit().putBoolean("campaign_sent", true).apply();
        } catch (Throwable t) {
            Log.w("Analytics", "campaign not sent", t);
        }
    }

    public static void setLastBaselinePadding(TextView view, int paddingBottom) {
        // A negative request throws. A request no larger than the font descent leaves the padding
        // unchanged.
        if (paddingBottom < 0) {
            throw new IllegalArgumentException();
        }
        Paint.FontMetricsInt metrics = view.getPaint().getFontMetricsInt();
        // With font padding included, the last line extends to the bottom metric rather than the
        // descent, so that is the distance to subtract.
        int descent = view.getIncludeFontPadding() ? metrics.bottom : metrics.descent;
        if (paddingBottom > Math.abs(descent)) {
            // Bottom padding becomes the requested gap minus the descent, so the last baseline
            // sits exactly paddingBottom above the view's bottom edge. Example: requested 20,
            // descent 5 gives padding 15.
            view.setPadding(
                    view.getPaddingLeft(),
                    view.getPaddingTop(),
                    view.getPaddingRight(),
                    paddingBottom - descent
            );
        }
    }

    public static void setLineHeight(TextView view, int lineHeight) {
        if (lineHeight < 0) {
            throw new IllegalArgumentException();
        }
        // getFontMetricsInt(null) returns the font's natural line spacing. The difference is added
        // as extra spacing with multiplier 1, so a natural 19 and a target of 24 add 5 px per
        // line.
        int defaultHeight = view.getPaint().getFontMetricsInt(null);
        if (lineHeight != defaultHeight) {
            float extraSpace = lineHeight - defaultHeight;
            view.setLineSpacing(extraSpace, 1.0f);
        }
    }

    public static void setTextIfChanged(TextView view, CharSequence text) {
        // Skipping unchanged text avoids calling setText, which would fire text watchers and reset
        // the text again.
        if (!TextUtils.equals(view.getText(), text)) {
            view.setText(text);
        }
    }

    // loads one page of the wallet statement (page <= 0 requests without a page number)
    public static WalletStatement loadWalletStatement(int page) {
        CoreHelper client = AppState.getCoreHelper();
        TaggedHolder request;
        // Only a positive page adds a "page" entry; otherwise the request carries just the copied
        // base entries.
        if (page > 0) {
            request = new TaggedHolder((byte) 18);
            request.copyJsonEntries();
            request.putJsonValue(page, "page");
        } else {
            request = new TaggedHolder((byte) 18);
            request.copyJsonEntries();
        }
        String token = AppState.settings.getApiKey();
        JsonRecord response = client.requestJson("iamprekey_wallet_statement_methodnames001", token, (JSONObject) request.value, 0).toRecord();
        // A missing response becomes an empty record. The row loop then runs zero times and the
        // totals are read from that empty record.
        if (response == null) {
            response = new JsonRecord(null);
        }
        ArrayList rows = response.getRecords("iamprekey_statement_iamwallet_stmt");
        int size = rows.size();
        ArrayList entries = new ArrayList<>(size);
        int count = rows.size();
        for (int index = 0; index < count; index++) {
            String[] details = new String[3];
            JsonRecord row = (JsonRecord) rows.get(index);
            String message = row.getString("iamprekey_trans_msg_iamwallet_stmt");
            details[0] = message;
            double points = row.getDouble("iamprekey_points_iamwallet_stmt");
            details[1] = row.getString("iamprekey_trans_det_iamwallet_stmt");
            details[2] = row.getString("iamprekey_trans_status_iamwallet_stmt");
            // first non-empty of message, details and status
            String description = "";
            for (String detail : details) {
                if (detail != null && !detail.isEmpty()) {
                    description = detail;
                    break;
                }
            }
            String createdAt = row.getString("iamprekey_created_at_iamwallet_stmt");
            String date = createdAt == null ? "" : createdAt;
            String type = row.getString("iamprekey_trans_type_iamwallet_stmt");
            // ROOT locale keeps keyword matching independent of the device language.
            String lowerMessage = message == null ? "" : message.toLowerCase(Locale.ROOT);
            // keywords decide first, then the numeric transaction type; anything else counts as a credit
            boolean credit = true;
            classify:
            {
                // Credit keywords are checked before debit ones, so a message such as "bid won"
                // counts as a credit even though it contains "bid".
                for (String keyword : creditKeywords) {
                    if (lowerMessage.contains(keyword)) {
                        break classify;
                    }
                }
                for (String keyword : debitKeywords) {
                    if (lowerMessage.contains(keyword)) {
                        credit = false;
                        break classify;
                    }
                }
                String trimmedType = type == null ? "" : type.trim();
                // Only all-digit types are mapped. For example "6" marks a debit, while "3" or a
                // non-numeric type keeps the default credit.
                if (!trimmedType.isEmpty() && trimmedType.matches("\\d+")) {
                    switch (trimmedType) {
                        case "1":
                        case "2":
                        case "4":
                            credit = true;
                            break;
                        case "6":
                        case "8":
                        case "9":
                        case "19":
                        case "21":
                            credit = false;
                            break;
                        default:
                            break;
                    }
                }
            }
            // A NaN amount is stored as 0 so the entry still renders a number.
            if (Double.isNaN(points)) {
                points = 0.0;
            }
            String rawStatus = row.getString("iamprekey_trans_status_iamwallet_stmt");
            String status = "";
            if (rawStatus != null) {
                status = rawStatus.toLowerCase(Locale.ROOT).trim();
            }
            Outcome state;
            if (!status.isEmpty()) {
                // Pending is checked first, so "pending approval" is Pending, not Approved. A
                // non-empty status matching none of the words gets a null state, the same as an
                // empty status.
                if (status.contains("pending")) {
                    state = new Outcome(1, "Pending");
                } else if (status.contains("reject") || status.contains("fail") || status.contains("decline")) {
                    state = new Outcome(2, "Rejected");
                } else if (status.contains("success") || status.contains("approve")) {
                    state = new Outcome(0, "Approved");
                } else {
                    state = null;
                }
            } else {
                state = null;
            }
            // The date is empty when created_at is missing, and the description is empty when
            // message, details and status are all empty.
            entries.add(new Candidate(date, credit, points, description, state));
        }
        double available = response.getDouble("iamprekey_available_points_iamwallet_stmt");
        String openTime = response.getString("iamprekey_withdraw_open_time_iamwallet_stmt");
        String closeTime = response.getString("iamprekey_withdraw_close_time_iamwallet_stmt");
        // Missing withdraw window times become empty strings rather than null.
        return new WalletStatement(entries, available, openTime == null ? "" : openTime,
                closeTime == null ? "" : closeTime);
    }

    public static void logEvent(String name, Bundle params) {
        try {
            if (analytics == null) {
                return;
            }
            // The one-time campaign event is attempted before every event, so it goes out just
            // before the first event sent after the referrer resolves.
            sendCampaignDetails();
            String referrer = getInstallReferrer();
            Bundle payload;
            // With a referrer, the event is sent as a fresh bundle built from the referrer bundle
            // plus the caller's params. Without one, the caller's bundle object is sent as is.
            if (referrer != null && !referrer.isEmpty()) {
                payload = new Bundle();
                payload.putAll(buildReferrerBundle(referrer));
                // Caller params are copied after the referrer values, so a caller key that
                // collides with a referrer key wins.
                payload.putAll(params);
            } else {
                payload = params;
            }
            if (!debugMuted) {
                Log.d("Analytics", name + " " + payload);
            }
            AnalyticsClient dispatcher = analytics.a;
            dispatcher.submit(new LogEventTask(dispatcher, null, name, payload, false));
        } catch (Throwable t) {
            Log.w("Analytics", "event not sent: ".concat(name), t);
        }
    }

    // reports a completed deposit to the backend and returns how to continue the payment
    public static AddFundsResult addFund(String transactionId, long points) {
        CoreHelper client = AppState.getCoreHelper();
        String token = AppState.settings.getApiKey();
        JSONObject request = new JSONObject();
        // Points are sent as a decimal string; trans_status is always "Successful".
        String amount = String.valueOf(points);
        String value = null;
        try {
            request.put("points", amount);
        } catch (JSONException e) {
            Logger2.logException(e);
            // Each JSON put has its own catch; any failure logs the exception and returns null
            // instead of a result.
            return null;
        }
        String reference;
        try {
            request.put("trans_status", "Successful");
            // A null transaction id is replaced by the fixed text "Payment done".
            reference = transactionId == null ? "Payment done" : transactionId;
        } catch (JSONException e) {
            Logger2.logException(e);
            return null;
        }
        try {
            request.put("trans_id", reference);
        } catch (JSONException e) {
            Logger2.logException(e);
            return null;
        }
        ResponseHolder response = client.requestJson("iamprekey_add_fund_methodnames001", token, request, 30000);
        JsonRecord json = response.toRecord();
        String type = json == null ? null : json.getString("type");
        if (json != null) {
            value = json.getString("value");
        }
        String kind;
        // Only "upi_intent" and "external_url" are recognised; any other or missing type gives an
        // empty kind. A missing value or message becomes "".
        if ("upi_intent".equals(type)) {
            kind = "upi_intent";
        } else if ("external_url".equals(type)) {
            kind = "external_url";
        } else {
            kind = "";
        }
        String message = (String) response.message;
        return new AddFundsResult(message == null ? "" : message, kind, value == null ? "" : value);
    }

    public static String formatAmountTwoDecimals(double d) {
        // NaN gives "0.00". Every other value keeps two decimals, so 5 gives "5.00".
        if (Double.isNaN(d)) {
            return "0.00";
        }
        return String.format(Locale.US, "%.2f", d);
    }

    public static void logPlaceBid(String market, String gameId, String gameType, String status, ArrayList<BidItem> bids) {
        try {
            // At most 200 item bundles are built, but the sum and bid_count cover every bid. With
            // 250 bids, value totals all 250 amounts, items holds 200 and bid_count is 250.
            int max = Math.min(bids.size(), 200);
            // Only indexes below max are filled, and max never exceeds the loop range, so no array
            // slot stays null.
            Bundle[] arr = new Bundle[max];
            double sum = 0.0;
            int i = 0;
            while (i < bids.size()) {
                BidItem bd = bids.get(i);
                double amt = bd.amount;
                String num = bd.number;
                sum += amt;
                if (i < max) {
                    Bundle g = new Bundle();
                    g.putString("item_id", truncateParam(bd.id));
                    g.putString("item_name", truncateParam(bd.name));
                    g.putString("item_category", truncateParam(market));
                    if (num != null && !num.isEmpty()) {
                        g.putString("item_variant", truncateParam(num));
                    }
                    g.putDouble("price", bd.amount);
                    g.putLong("quantity", 1L);
                    arr[i] = g;
                }
                i++;
            }
            Bundle p = new Bundle();
            p.putString("currency", "INR");
            p.putDouble("value", sum);
            p.putString("market", truncateParam(market));
            p.putString("game_id", truncateParam(gameId));
            p.putString("game_name", truncateParam(gameType));
            p.putString("bet_type", truncateParam(status));
            p.putLong("bid_count", bids.size());
            p.putParcelableArray("items", arr);
            logEvent("place_bid", p);
        } catch (Throwable t) {
            Log.w("Analytics", "place_bid not sent", t);
        }
    }

    public static Dialog showBottomSheet(Context ctx, View content) {
        Dialog dlg = new Dialog(ctx, R.style.Dialog_Bottom);
        View container = LayoutInflater.from(ctx).inflate(R.layout.sheet_container, null);
        FrameLayout holder = (FrameLayout) container.findViewById(R.id.sheet_content);
        // The content view is added to the sheet frame, so it must not already have a parent.
        holder.addView(content);
        // Helper and error text spacing is applied to the whole inflated container, including the
        // added content.
        applyHelperTextSpacing(container);
        dlg.setContentView(container);
        Window w = dlg.getWindow();
        if (w != null) {
            // Full width and wrap-content height, pinned to the bottom (gravity 80). The window
            // resizes for the keyboard (mode 16).
            w.setLayout(-1, -2);
            w.setGravity(80);
            w.setSoftInputMode(16);
        }
        dlg.show();
        return dlg;
    }

    public static String truncateParam(String val) {
        // Null gives "". Otherwise the value is trimmed and cut to 100 characters, so a 120-char
        // value keeps its first 100.
        if (val == null) {
            return "";
        }
        String t = val.trim();
        return t.length() > 100 ? t.substring(0, 100) : t;
    }

    public static Dialog showCenteredDialog(Context ctx, View content) {
        final Dialog dlg = new Dialog(ctx, R.style.Dialog_Center);
        dlg.setContentView(content);
        Window w = dlg.getWindow();
        if (w != null) {
            int max = Navigator.dpToPx(ctx, 360.0F);
            int margin = Navigator.dpToPx(ctx, 40.0F);
            // The width is the smaller of 360 dp and the screen width minus 40 dp; on a 320 dp
            // wide screen the dialog is 280 dp wide. Gravity 17 centres it.
            int width = Math.min(max, ctx.getResources().getDisplayMetrics().widthPixels - margin);
            w.setLayout(width, -2);
            w.setGravity(17);
        }
        dlg.show();
        return dlg;
    }

    public static void throwIfNullElement(int count, Object[] arr) {
        // Only the first count elements are checked; the exception message names the first null
        // index.
        for (int i = 0; i < count; i++) {
            if (arr[i] == null) {
                throw new NullPointerException(new StringBuilder(20).append("at index ").append(i).toString());
            }
        }
    }

    public static void showConfirmDialog(Context context, String title, String message, String confirmText, Runnable onConfirm) {
        String cancelText = context.getString(R.string.cancel);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_message, null);
        ((TextView) view.findViewById(R.id.dialog_title)).setText(title);
        TextView messageView = (TextView) view.findViewById(R.id.dialog_message);
        messageView.setText(message);
        // An empty or null message hides the message view, so the title sits directly above the
        // buttons.
        messageView.setVisibility(message != null && !message.isEmpty() ? View.VISIBLE : View.GONE);
        Button confirm = (Button) view.findViewById(R.id.dialog_confirm);
        Button cancel = (Button) view.findViewById(R.id.dialog_cancel);
        confirm.setText(confirmText);
        // The dialog is created and shown first so both button listeners can hold it and dismiss
        // it.
        Dialog dialog = showCenteredDialog(context, view);
        confirm.setOnClickListener(new DialogButtonListener(dialog, onConfirm, (byte) 2));
        // The cancel button is labelled and wired only when the cancel string resolves to
        // non-null.
        if (cancelText != null) {
            cancel.setText(cancelText);
            cancel.setVisibility(View.VISIBLE);
            cancel.setOnClickListener(new DialogDismissListener(dialog, (byte) 2));
        }
    }

    // makes a view tree non-focusable, leaving edit texts untouched
    public static void disableFocus(View view) {
        // Returning here leaves the EditText focusable; only views that are not edit texts are
        // changed.
        if (view instanceof EditText) {
            return;
        }
        view.setFocusable(false);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Recurses into every child, so the whole subtree is made non-focusable.
            for (int i = 0; i < group.getChildCount(); i++) {
                disableFocus(group.getChildAt(i));
            }
        }
    }

    /**
     * Sends a "deposit" event in INR through logEvent, so referrer values are merged in. Method
     * and transaction id are trimmed and cut to 100 chars.
     */
    public static void logDeposit(double amount, String paymentMethod, String transactionId) {
        Bundle bundle = new Bundle();
        bundle.putString("currency", "INR");
        bundle.putDouble("value", amount);
        bundle.putString("payment_method", truncateParam(paymentMethod));
        bundle.putString("transaction_id", truncateParam(transactionId));
        logEvent("deposit", bundle);
    }

    public static JSONObject createStringJson() {
        try {
            // JSONObject.put throws only for a null name or a non-finite number, so this always
            // returns; the catch turns the checked exception into an unchecked one.
            return new JSONObject().put("string", "string");
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public static boolean isNullOrEmpty(String e) {
        return e == null || e.isEmpty();
    }

    public static final boolean hasFlag(int isWrap, int edges) {
        // True only when every bit of edges is also set in isWrap. For example 0b0110 with edges
        // 0b0010 is true; edges 0 is always true.
        return (isWrap & edges) == edges;
    }

    public static void setAutoSizeText(TextView tv, int maxLines, float minSp, float maxSp) {
        if (tv == null) {
            return;
        }
        tv.setMaxLines(maxLines);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        // Sizes are converted from sp to pixels and kept at least 1 px. At a scale of 2, 9 sp
        // becomes 18 px.
        int minPx = Math.max(1, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, minSp,
                tv.getContext().getResources().getDisplayMetrics())));
        int maxPx = Math.max(1, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, maxSp,
                tv.getContext().getResources().getDisplayMetrics())));
        // API 27 and up use the platform auto-size; older versions support it only on
        // AppCompatTextView. Other views get just the line limit and end ellipsis.
        if (Build.VERSION.SDK_INT >= 27) {
            tv.setAutoSizeTextTypeUniformWithConfiguration(minPx, maxPx, 1, 0);
        } else if (tv instanceof AppCompatTextView) {
            ((AppCompatTextView) tv).setAutoSizeTextTypeUniformWithConfiguration(minPx, maxPx, 1, 0);
        }
    }

    public static void applyLabelAutoSize(SupportButton btn) {
        TextView label = (TextView) btn.findViewById(R.id.support_label);
        // Fits the support label on one line, shrinking it from 13 sp down to 9 sp.
        setAutoSizeText(label, 1, 9f, 13f);
    }

    public static void setMarginsDp(View v, float top, float bottom) {
        // New layout params replace the old ones, so any earlier width, height or side margins are
        // lost; only the top and bottom margins are set, in dp.
        ViewGroup.MarginLayoutParams params = new WeightedLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, Navigator.dpToPx(v.getContext(), top), 0, Navigator.dpToPx(v.getContext(), bottom));
        v.setLayoutParams(params);
    }

    // first two letters in upper case, "1X" when empty
    public static String initials(String name) {
        String trimmed;
        if (name == null) {
            trimmed = "";
        } else {
            trimmed = name.trim();
        }
        if (trimmed.isEmpty()) {
            return "1X";
        }
        // Keeps at most the first two characters of the trimmed name, so "ab cd" gives "AB" and
        // "a" gives "A".
        return trimmed.substring(0, Math.min(2, trimmed.length())).toUpperCase(Locale.ROOT);
    }

    public static boolean isImeVisible(View view) {
        WindowInsetsCompat windowInsets = ViewCompat.getRootWindowInsets(view);
        // Without root insets, such as before the view is attached, it reports false.
        if (windowInsets == null) {
            return false;
        }
        WindowInsetsCompat insetsImpl = windowInsets;
        // Reports true only when the bottom inset for type mask 8 is larger than the bottom inset
        // for mask 519.
        return insetsImpl.getInsets(8).bottom > insetsImpl.getInsets(519).bottom;
    }

    public static void setupNumberField(Field field, int digits) {
        EditText et = field.editText;
        // The length filter replaces any existing filters on every call, even after the one-time
        // setup.
        if (digits > 0) {
            et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(digits)});
        }
        // The tag marks a field already set up, so repeat calls do not add a second text listener.
        if (et.getTag(R.id.bid_number_style) != null) {
            return; // guard: setup once
        }
        et.setTag(R.id.bid_number_style, Boolean.TRUE);
        TaskDispatcher spacer = new TaskDispatcher(et, (byte) 28);
        // The formatter runs once now for the current text, then again on each text change through
        // the listener.
        spacer.run();
        et.addTextChangedListener(new TextChangeDispatcher(spacer, (byte) 5));
    }

    public static void applyHelperTextSpacing(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        // Helper and error TextViews get a 1.2 line spacing multiplier and stop there. A view with
        // one of these ids that is not a TextView is still searched for children.
        if (id == R.id.field_helper || id == R.id.field_error) {
            if (v instanceof TextView) {
                ((TextView) v).setLineSpacing(0f, 1.2f);
                return;
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                applyHelperTextSpacing(vg.getChildAt(i));
            }
        }
    }

    public abstract void G(boolean p0);

    public abstract void H(boolean p0);

    public abstract InputFilter[] getFilters(InputFilter[] p0);
}
