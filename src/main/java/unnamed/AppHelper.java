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
     * Null until set; helpers that read it return early or give null while it is unset.
     */
    public static App app;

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
     * NaN gives "0"; whole values below 1e15 print without decimals, such as 250.0 to "250",
     * others with two, such as 12.5 to "12.50".
     */
    public static String formatAmount(double d) {
        if (Double.isNaN(d)) {
            return "0";
        }
        // The 1e15 bound keeps the cast to long exact; larger or infinite values fall through to
        // "%.2f".
        if (d == Math.rint(d) && Math.abs(d) < 1e15) {
            return String.valueOf((long) d);
        }
        // Locale.US keeps '.' as the decimal separator whatever the device locale.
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
        // The class lock makes the stamp check run once per process even with concurrent callers;
        // stampChecked is set before reading, so a failed read is not retried.
        synchronized (InstallAttribution.class) {
            if (!InstallAttribution.stampChecked) {
                InstallAttribution.stampChecked = true;
                int state = 0;
                try {
                    // A failed preference read counts as state 0, so the APK stamp may seed the
                    // stored attribution.
                    state = ctx.getSharedPreferences("gate_install_attribution", 0).getInt("state", 0);
                } catch (RuntimeException ignored) {
                }
                if (state == 0) {
                    String stamp = ApkStamp.read(ctx);
                    if (stamp != null) {
                        InstallAttribution.save(ctx, 1, stamp, 0L, 0L, "apk-stamp");
                    }
                }
            }
        }
        InstallInfo info = InstallAttribution.load(ctx);
        return info != null ? info.referrer : null;
    }

    /** Install-referrer bundle: raw `install_referrer` (up to 100 chars), base keys and install_* aliases. */
    public static Bundle buildReferrerBundle(String referrer) {
        Bundle b = new Bundle();
        LinkedHashMap p = ReferrerParser.parse(referrer);

        // Raw install_referrer string (URL-encoded values), capped to the 100-char param limit
        StringBuilder sb = new StringBuilder();
        for (Object item : p.entrySet()) {
            Map.Entry e = (Map.Entry) item;
            String kv;
            try {
                kv = (String) e.getKey() + "=" + URLEncoder.encode((String) e.getValue(), "UTF-8");
            } catch (UnsupportedEncodingException ignored) {
                continue;
            }
            int len = kv.length() + (sb.length() == 0 ? 0 : 1);
            // A pair that would pass 100 chars is skipped, not cut, and later shorter pairs can
            // still fit: with 90 chars built, a 15-char pair (16 with '&') is dropped but "a=bcd"
            // fits at 96.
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
        String[] baseKeys = ReferrerParser.baseKeys;
        // Assumes baseKeys has at least five entries; base values are copied without truncation.
        for (int i = 0; i < 5; i++) {
            String key = baseKeys[i];
            String v = (String) p.get(key);
            if (!isNullOrEmpty(v)) {
                b.putString(key, v);
            }
        }
        // The install_* aliases are trimmed and cut to 100 chars by truncateParam.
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
    public static String getMaskedAccount(GameResult g) {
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
        return "\u20b9" + formatAmount(d);
    }

    // fire a one-time campaign_details event once the install referrer carries UTM/click params
    public static synchronized void sendCampaignDetails() {
        try {
            if (app == null || analytics == null) {
                return;
            }
            SharedPreferences sp = app.getSharedPreferences("analytics", Context.MODE_PRIVATE);
            if (sp.getBoolean("campaign_sent", false)) {
                return;
            }
            String referrer = getInstallReferrer();
            if (referrer == null) {
                return; // not resolved yet; retry on a later event
            }
            LinkedHashMap p = ReferrerParser.parse(referrer);
            Bundle b = new Bundle();
            for (String k : campaignParamKeys) {
                String v = (String) p.get(k);
                if (isNullOrEmpty(v)) {
                    continue;
                }
                boolean base = false;
                String[] baseKeys = ReferrerParser.baseKeys;
                for (int i = 0; i < 5; i++) {
                    if (baseKeys[i].equals(k)) {
                        base = true;
                        break;
                    }
                }
                b.putString(k, base ? v : truncateParam(v));
            }
            // With a resolved referrer but no campaign values the flag is still set, so no later
            // check is made.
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
            // campaign_id prefers utm_id and only falls back to gad_campaignid.
            String utmId = b.getString("utm_id");
            if (utmId != null) {
                b.putString("campaign_id", utmId);
            } else {
                String gadCid = b.getString("gad_campaignid");
                if (gadCid != null) {
                    b.putString("campaign_id", gadCid);
                }
            }
            // Added last, so keys it shares with the campaign values take its values.
            b.putAll(buildReferrerBundle(referrer)); // install_referrer + base keys + install_* aliases
            if (!debugMuted) {
                Log.d("Analytics", "campaign_details " + b);
            }
            v51 dispatcher = analytics.a;
            dispatcher.a(new m51(dispatcher, null, "campaign_details", b, false));
            // The flag is written only after dispatch; a failure above is logged and leaves the
            // flag unset, so the next event tries again.
            sp.edit().putBoolean("campaign_sent", true).apply();
        } catch (Throwable t) {
            Log.w("Analytics", "campaign not sent", t);
        }
    }

    /**
     * Negative padding throws. Before API 28, example: paddingTop 24 with metrics.top -20 sets top
     * padding to 4; when paddingTop is not above the metric's size, padding is left as it is.
     */
    public static void setFirstBaselinePadding(TextView view, int paddingTop) {
        if (paddingTop < 0) {
            throw new IllegalArgumentException();
        }
        int initialPadding;
        if (Build.VERSION.SDK_INT < 28) {
            Paint.FontMetricsInt metrics = view.getPaint().getFontMetricsInt();
            if (view.getIncludeFontPadding()) {
                initialPadding = metrics.top;
            } else {
                initialPadding = metrics.ascent;
            }
            if (paddingTop > Math.abs(initialPadding)) {
                view.setPadding(
                        view.getPaddingLeft(),
                        paddingTop + initialPadding,
                        view.getPaddingRight(),
                        view.getPaddingBottom()
                );
            }
        } else {
            j7.o(view, paddingTop);
        }
    }

    /**
     * Negative padding throws. Example: paddingBottom 20 with a descent of 6 sets bottom padding
     * to 14; smaller values leave padding unchanged.
     */
    public static void setLastBaselinePadding(TextView view, int paddingBottom) {
        if (paddingBottom < 0) {
            throw new IllegalArgumentException();
        }
        Paint.FontMetricsInt metrics = view.getPaint().getFontMetricsInt();
        int descent = view.getIncludeFontPadding() ? metrics.bottom : metrics.descent;
        if (paddingBottom > Math.abs(descent)) {
            view.setPadding(
                    view.getPaddingLeft(),
                    view.getPaddingTop(),
                    view.getPaddingRight(),
                    paddingBottom - descent
            );
        }
    }

    /**
     * Extra spacing is the difference from the font height and can be negative: font height 19 and
     * lineHeight 24 add 5 with multiplier 1.0. An equal height leaves current spacing untouched.
     */
    public static void setLineHeight(TextView view, int lineHeight) {
        if (lineHeight < 0) {
            throw new IllegalArgumentException();
        }
        int defaultHeight = view.getPaint().getFontMetricsInt(null);
        if (lineHeight != defaultHeight) {
            float extraSpace = lineHeight - defaultHeight;
            view.setLineSpacing(extraSpace, 1.0f);
        }
    }

    /**
     * TextUtils.equals compares content, so equal text is not set again and the view keeps its
     * current text state.
     */
    public static void setTextIfChanged(TextView view, CharSequence text) {
        if (!TextUtils.equals(view.getText(), text)) {
            view.setText(text);
        }
    }

    // loads one page of the wallet statement (page <= 0 requests without a page number)
    public static WalletStatement loadWalletStatement(int page) {
        ApiClient client = Backend.client();
        JsonBuilder request;
        if (page > 0) {
            request = new JsonBuilder((byte) 18);
            request.begin();
            request.put(page, "page");
        } else {
            request = new JsonBuilder((byte) 18);
            request.begin();
        }
        String token = Backend.auth.token();
        JsonNode response = client.call("iamprekey_wallet_statement_methodnames001", token, (JSONObject) request.value, 0).json();
        // A null response becomes an empty node so the lookups below still run.
        if (response == null) {
            response = new JsonNode(null);
        }
        ArrayList rows = response.list("iamprekey_statement_iamwallet_stmt");
        int size = rows.size();
        ArrayList entries = new ArrayList<>(size);
        int count = rows.size();
        for (int index = 0; index < count; index++) {
            String[] details = new String[3];
            JsonNode row = (JsonNode) rows.get(index);
            String message = row.string("iamprekey_trans_msg_iamwallet_stmt");
            details[0] = message;
            double points = row.number("iamprekey_points_iamwallet_stmt");
            details[1] = row.string("iamprekey_trans_det_iamwallet_stmt");
            details[2] = row.string("iamprekey_trans_status_iamwallet_stmt");
            // first non-empty of message, details and status
            String description = "";
            for (String detail : details) {
                if (detail != null && !detail.isEmpty()) {
                    description = detail;
                    break;
                }
            }
            String createdAt = row.string("iamprekey_created_at_iamwallet_stmt");
            String date = createdAt == null ? "" : createdAt;
            String type = row.string("iamprekey_trans_type_iamwallet_stmt");
            String lowerMessage = message == null ? "" : message.toLowerCase(Locale.ROOT);
            // keywords decide first, then the numeric transaction type; anything else counts as a credit
            boolean credit = true;
            classify:
            {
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
                // The type is used only when it is all digits after trimming, so " 6 " is a debit;
                // unknown codes keep the credit default.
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
            // NaN points are stored as 0.
            if (Double.isNaN(points)) {
                points = 0.0;
            }
            String rawStatus = row.string("iamprekey_trans_status_iamwallet_stmt");
            String status = "";
            if (rawStatus != null) {
                status = rawStatus.toLowerCase(Locale.ROOT).trim();
            }
            TransactionStatus state;
            // "pending" is checked first, so "pending approval" is Pending; an unmatched or empty
            // status gives a null state.
            if (!status.isEmpty()) {
                if (status.contains("pending")) {
                    state = new TransactionStatus(1, "Pending");
                } else if (status.contains("reject") || status.contains("fail") || status.contains("decline")) {
                    state = new TransactionStatus(2, "Rejected");
                } else if (status.contains("success") || status.contains("approve")) {
                    state = new TransactionStatus(0, "Approved");
                } else {
                    state = null;
                }
            } else {
                state = null;
            }
            entries.add(new StatementEntry(date, credit, points, description, state));
        }
        double available = response.number("iamprekey_available_points_iamwallet_stmt");
        String openTime = response.string("iamprekey_withdraw_open_time_iamwallet_stmt");
        String closeTime = response.string("iamprekey_withdraw_close_time_iamwallet_stmt");
        return new WalletStatement(entries, available, openTime == null ? "" : openTime,
                closeTime == null ? "" : closeTime);
    }

    /**
     * Never throws and does nothing when analytics is null. The campaign event is tried first so
     * it precedes this one.
     */
    public static void logEvent(String name, Bundle params) {
        try {
            if (analytics == null) {
                return;
            }
            sendCampaignDetails();
            String referrer = getInstallReferrer();
            Bundle payload;
            // Referrer params go in first so the event's own params win on equal keys; without a
            // referrer the given bundle is sent itself, not a copy.
            if (referrer != null && !referrer.isEmpty()) {
                payload = new Bundle();
                payload.putAll(buildReferrerBundle(referrer));
                payload.putAll(params);
            } else {
                payload = params;
            }
            if (!debugMuted) {
                Log.d("Analytics", name + " " + payload);
            }
            v51 dispatcher = analytics.a;
            dispatcher.a(new m51(dispatcher, null, name, payload, false));
        } catch (Throwable t) {
            Log.w("Analytics", "event not sent: ".concat(name), t);
        }
    }

    /**
     * Unwraps on any API from 26 up; other callbacks are returned unchanged.
     */
    public static ActionMode.Callback unwrapActionModeCallback(ActionMode.Callback callback) {
        if (Build.VERSION.SDK_INT < 26
                || !(callback instanceof em0)) {
            return callback;
        }
        return ((em0) callback).a;
    }

    /**
     * Wraps only on API 26 and 27; null or already wrapped callbacks are returned as they are, so
     * wrapping never nests.
     */
    public static ActionMode.Callback wrapActionModeCallback(
            ActionMode.Callback callback, TextView textView) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk < 26
                || sdk > 27
                || (callback instanceof em0)
                || callback == null) {
            return callback;
        }
        return new em0(callback, textView);
    }

    /**
     * Only the first null is reported; "at index " is 9 chars, so the builder is sized for it plus
     * the digits.
     */
    public static void requireNoNullElements(int size, Object[] elements) {
        for (int i = 0; i < size; i++) {
            if (elements[i] == null) {
                StringBuilder sb = new StringBuilder(String.valueOf(i).length() + 9);
                MessageFormatter.nullElement(MessageBuilder.concat(sb, "at index ", i));
                break;
            }
        }
    }

    /**
     * Valid range is 0 <= index < size. Example: index 5 with size 3 gives "index (5) must be less
     * than size (3)".
     */
    public static void checkIndex(int index, int size) {
        if (index >= 0 && index < size) {
            return;
        }
        String message;
        if (index >= 0) {
            // A negative size with a non-negative index goes to badArgument instead of the bounds
            // message; "negative size: " is 15 chars.
            if (size < 0) {
                StringBuilder sb = new StringBuilder(String.valueOf(size).length() + 15);
                MessageFormatter.badArgument(MessageBuilder.concat(sb, "negative size: ", size));
                return;
            }
            message = ErrorReporter.format("%s (%s) must be less than size (%s)", "index", index, size);
        } else {
            message = ErrorReporter.format("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Valid when 0 <= start <= end <= size; the message names a bad start first, then a bad end,
     * then the order, such as (2, 1, 5) giving "end index (1) must not be less than start index
     * (2)".
     */
    public static void checkFromToIndex(int startIndex, int endIndex, int size) {
        if (startIndex < 0 || endIndex < startIndex || endIndex > size) {
            throw new IndexOutOfBoundsException(
                    startIndex < 0 || startIndex > size
                            ? badIndexMessage(startIndex, size, "start index")
                            : (endIndex < 0 || endIndex > size
                            ? badIndexMessage(endIndex, size, "end index")
                            : ErrorReporter.format(
                            "end index (%s) must not be less than start index (%s)",
                            Integer.valueOf(endIndex),
                            Integer.valueOf(startIndex)))
            );
        }
    }

    public static String badIndexMessage(int index, int size, String desc) {
        if (index < 0) {
            return ErrorReporter.format("%s (%s) must not be negative", desc, index);
        }
        if (size >= 0) {
            return ErrorReporter.format("%s (%s) must not be greater than size (%s)", desc, index, size);
        }

        // With a negative size this path reports through badArgument and returns null.
        int n = 15 + String.valueOf(size).length();
        StringBuilder sb = new StringBuilder(n);
        MessageFormatter.badArgument(MessageBuilder.concat(sb, "negative size: ", size));
        return null;
    }

    // reports a completed deposit to the backend and returns how to continue the payment
    public static FundResponse addFund(String transactionId, long points) {
        ApiClient client = Backend.client();
        String token = Backend.auth.token();
        JSONObject request = new JSONObject();
        // Points are sent as a decimal string.
        String amount = String.valueOf(points);
        String value = null;
        try {
            request.put("points", amount);
        } catch (JSONException e) {
            MessageFormatter.jsonError(e);
            return null;
        }
        String reference;
        try {
            request.put("trans_status", "Successful");
            // A null transaction id is sent as "Payment done".
            reference = transactionId == null ? "Payment done" : transactionId;
        } catch (JSONException e) {
            MessageFormatter.jsonError(e);
            return null;
        }
        try {
            request.put("trans_id", reference);
        } catch (JSONException e) {
            MessageFormatter.jsonError(e);
            return null;
        }
        ApiResponse response = client.call("iamprekey_add_fund_methodnames001", token, request, 30000);
        JsonNode json = response.json();
        String type = json == null ? null : json.string("type");
        if (json != null) {
            value = json.string("value");
        }
        String kind;
        // Any type other than "upi_intent" or "external_url", including a missing one, becomes "".
        if ("upi_intent".equals(type)) {
            kind = "upi_intent";
        } else if ("external_url".equals(type)) {
            kind = "external_url";
        } else {
            kind = "";
        }
        String message = (String) response.message;
        return new FundResponse(message == null ? "" : message, kind, value == null ? "" : value);
    }

    // collects each chain for the orientation (0 = horizontal, 1 = vertical) and adds its constraints to the system
    public static void solveChain(ConstraintWidgetContainer layout, LinearSystem system, ArrayList<ConstraintWidget> widgets, int orientation) {
        int anchorOffset;
        ChainHead[] chains;
        int chainsCount;
        if (orientation == 0) {
            chainsCount = layout.z0;
            chains = layout.C0;
            anchorOffset = 0;
        } else {
            chainsCount = layout.A0;
            chains = layout.B0;
            anchorOffset = 2;
        }
        for (int i = 0; i < chainsCount; i++) {
            ChainHead chainHead = chains[i];
            boolean defined = chainHead.q;
            ConstraintWidget first = chainHead.a;
            ConstraintAnchor[] firstAnchors = first.Q;
            if (!defined) {
                // walk the chain once to collect visible, match-constraint and weighted widgets
                int chainOrientation = chainHead.l ? 1 : 0;
                int offset = chainOrientation * 2;
                ConstraintWidget widget = first;
                ConstraintWidget previous = widget;
                boolean done = false;
                // The walk follows end anchors and accepts the next widget only when the link is
                // mutual: its begin anchor must target this widget back, otherwise the chain ends
                // here.
                while (!done) {
                    chainHead.i++;
                    ConstraintWidget[] nextChain = widget.m0;
                    ConstraintAnchor[] anchors = widget.Q;
                    nextChain[chainOrientation] = null;
                    widget.l0[chainOrientation] = null;
                    // Widgets with g0 == 8 still extend the chain and count in i, but never become
                    // b, d or a matched widget.
                    if (widget.g0 != 8) {
                        widget.j(chainOrientation);
                        anchors[offset].e();
                        int endOffset = offset + 1;
                        anchors[endOffset].e();
                        anchors[offset].e();
                        anchors[endOffset].e();
                        if (chainHead.b == null) {
                            chainHead.b = widget;
                        }
                        chainHead.d = widget;
                        int behaviour = widget.p0[chainOrientation];
                        if (behaviour == 3) {
                            int matchDefault = widget.t[chainOrientation];
                            if (matchDefault == 0 || matchDefault == 3 || matchDefault == 2) {
                                // j counts matched widgets and k sums only positive weights; n
                                // records any negative weight and o any non-negative one, and p
                                // below is set only when both occur.
                                chainHead.j++;
                                float weight = widget.k0[chainOrientation];
                                if (weight > 0.0F) {
                                    chainHead.k += weight;
                                }
                                if (widget.g0 != 8 && behaviour == 3 && (matchDefault == 0 || matchDefault == 3)) {
                                    if (weight < 0.0F) {
                                        chainHead.n = true;
                                    } else {
                                        chainHead.o = true;
                                    }
                                    ArrayList weighted = chainHead.h;
                                    if (weighted == null) {
                                        weighted = new ArrayList<>();
                                        chainHead.h = weighted;
                                    }
                                    weighted.add(widget);
                                }
                                if (chainHead.f == null) {
                                    chainHead.f = widget;
                                }
                                // Matched widgets are linked in order through l0, from f to g.
                                ConstraintWidget lastMatch = chainHead.g;
                                if (lastMatch != null) {
                                    lastMatch.l0[chainOrientation] = widget;
                                }
                                chainHead.g = widget;
                            }
                            if (chainOrientation == 0) {
                                if (widget.r == 0 && widget.u == 0) {
                                    int maxWidth = widget.v;
                                }
                            } else if (widget.s == 0 && widget.x == 0) {
                                int maxHeight = widget.y;
                            }
                        }
                    }
                    if (previous != widget) {
                        previous.m0[chainOrientation] = widget;
                    }
                    ConstraintAnchor endTarget = anchors[offset + 1].f;
                    ConstraintWidget next;
                    if (endTarget != null) {
                        next = endTarget.d;
                        ConstraintAnchor backTarget = next.Q[offset].f;
                        if (backTarget == null || backTarget.d != widget) {
                            next = null;
                        }
                    } else {
                        next = null;
                    }
                    if (next == null) {
                        next = widget;
                        done = true;
                    }
                    previous = widget;
                    widget = next;
                }
                ConstraintWidget firstVisible = chainHead.b;
                if (firstVisible != null) {
                    firstVisible.Q[offset].e();
                }
                ConstraintWidget lastVisible = chainHead.d;
                if (lastVisible != null) {
                    ConstraintAnchor[] lastAnchors = lastVisible.Q;
                    offset++;
                    lastAnchors[offset].e();
                }
                // c is the last widget reached; e is the head whose style and bias are used, the
                // last widget when chainOrientation is 0 and m is set, otherwise the first.
                chainHead.c = widget;
                if (chainOrientation == 0 && chainHead.m) {
                    chainHead.e = widget;
                } else {
                    chainHead.e = first;
                }
                chainHead.p = chainHead.o && chainHead.n;
            }
            // q marks the chain as collected, so later calls skip the walk; the walk increments
            // counters such as i and j, so running it again would count twice.
            chainHead.q = true;
            // With a null list every chain is added; otherwise only chains whose first widget
            // appears in the list.
            if (widgets == null || widgets.contains(first)) {
                ConstraintWidget last = chainHead.c;
                ConstraintWidget firstVisible = chainHead.b;
                ConstraintWidget lastVisible = chainHead.d;
                ConstraintWidget head = chainHead.e;
                float totalWeight = chainHead.k;
                int[] behaviours = layout.p0;
                ConstraintAnchor[] layoutAnchors = layout.Q;
                boolean wrapContent = behaviours[orientation] == 2;
                boolean isSpread;
                boolean isSpreadInside;
                boolean isPacked;
                if (orientation == 0) {
                    int style = head.i0;
                    isSpread = style == 0;
                    isSpreadInside = style == 1;
                    isPacked = style == 2;
                } else {
                    int style = head.j0;
                    isSpread = style == 0;
                    isSpreadInside = style == 1;
                    isPacked = style == 2;
                }
                ConstraintWidget widget = first;
                boolean done = false;
                while (!done) {
                    ConstraintAnchor[] anchors = widget.Q;
                    int[] widgetBehaviours = widget.p0;
                    ConstraintAnchor begin = anchors[anchorOffset];
                    int strength = isPacked ? 1 : 4;
                    int margin = begin.e();
                    boolean matchSpread = widgetBehaviours[orientation] == 3 && widget.t[orientation] == 0;
                    ConstraintAnchor beginTarget = begin.f;
                    // For every widget but the first, the begin margin also includes the margin of
                    // the anchor it targets.
                    if (beginTarget != null && widget != first) {
                        margin = beginTarget.e() + margin;
                    }
                    if (isPacked && widget != first && widget != firstVisible) {
                        strength = 8;
                    }
                    ConstraintAnchor target = begin.f;
                    if (target != null) {
                        SolverVariable beginVariable = begin.i;
                        SolverVariable targetVariable = target.i;
                        if (widget == firstVisible) {
                            system.f(beginVariable, targetVariable, margin, 6);
                        } else {
                            system.f(beginVariable, targetVariable, margin, 8);
                        }
                        if (matchSpread && !isPacked) {
                            strength = 5;
                        }
                        int equalityStrength = widget == firstVisible && isPacked && widget.S[orientation] ? 5 : strength;
                        system.e(begin.i, begin.f.i, margin, equalityStrength);
                    }
                    // With the container's p0 entry equal to 2, each widget is kept after the
                    // container's begin anchor, and the container's end after the last widget's
                    // end.
                    if (wrapContent) {
                        if (widget.g0 != 8 && widgetBehaviours[orientation] == 3) {
                            system.f(anchors[anchorOffset + 1].i, anchors[anchorOffset].i, 0, 5);
                        }
                        system.f(anchors[anchorOffset].i, layoutAnchors[anchorOffset].i, 0, 8);
                    }
                    ConstraintAnchor endTarget = anchors[anchorOffset + 1].f;
                    ConstraintWidget next;
                    if (endTarget != null) {
                        next = endTarget.d;
                        ConstraintAnchor backTarget = next.Q[anchorOffset].f;
                        if (backTarget == null || backTarget.d != widget) {
                            next = null;
                        }
                    } else {
                        next = null;
                    }
                    if (next != null) {
                        widget = next;
                    } else {
                        done = true;
                    }
                }
                if (lastVisible != null) {
                    ConstraintAnchor[] lastAnchors = last.Q;
                    int endOffset = anchorOffset + 1;
                    if (lastAnchors[endOffset].f != null) {
                        ConstraintAnchor end = lastVisible.Q[endOffset];
                        ConstraintAnchor endTarget;
                        if (lastVisible.p0[orientation] == 3 && lastVisible.t[orientation] == 0 && !isPacked
                                && (endTarget = end.f).d == layout) {
                            system.e(end.i, endTarget.i, -end.e(), 5);
                        } else if (isPacked) {
                            ConstraintAnchor packedTarget = end.f;
                            if (packedTarget.d == layout) {
                                system.e(end.i, packedTarget.i, -end.e(), 4);
                            }
                        }
                        system.g(end.i, last.Q[endOffset].f.i, -end.e(), 6);
                    }
                }
                if (wrapContent) {
                    int endOffset = anchorOffset + 1;
                    SolverVariable layoutEnd = layoutAnchors[endOffset].i;
                    ConstraintAnchor lastEnd = last.Q[endOffset];
                    system.f(layoutEnd, lastEnd.i, lastEnd.e(), 8);
                }
                // weighted match-constraint widgets share the space by their weights
                ArrayList weighted = chainHead.h;
                // Ratio rows are only added when at least two widgets are in the weighted list; a
                // single one gets no row.
                if (weighted != null) {
                    int size = weighted.size();
                    if (size > 1) {
                        // When some weights are negative and p is not set, the total becomes the
                        // matched-widget count j, so negative weights, treated as 1 below, split
                        // the space evenly.
                        if (chainHead.n && !chainHead.p) {
                            totalWeight = chainHead.j;
                        }
                        ConstraintWidget previousMatch = null;
                        float previousWeight = 0.0F;
                        for (int w = 0; w < size; w++) {
                            ConstraintWidget match = (ConstraintWidget) weighted.get(w);
                            float[] weights = match.k0;
                            ConstraintAnchor[] matchAnchors = match.Q;
                            float weight = weights[orientation];
                            // A negative weight pins the widget's size to zero when p is set;
                            // otherwise it is treated as weight 1.
                            if (weight < 0.0F) {
                                if (chainHead.p) {
                                    system.e(matchAnchors[anchorOffset + 1].i, matchAnchors[anchorOffset].i, 0, 4);
                                    continue;
                                }
                                weight = 1.0F;
                            }
                            int sign = weight > 0.0F ? 1 : weight == 0.0F ? 0 : -1;
                            // A zero weight fixes the widget's size to zero and leaves it out of
                            // the chain of ratio rows, so the next weighted widget is compared
                            // with the one before it.
                            if (sign == 0) {
                                system.e(matchAnchors[anchorOffset + 1].i, matchAnchors[anchorOffset].i, 0, 8);
                            } else {
                                if (previousMatch != null) {
                                    ConstraintAnchor[] previousAnchors = previousMatch.Q;
                                    SolverVariable previousBegin = previousAnchors[anchorOffset].i;
                                    int endOffset = anchorOffset + 1;
                                    SolverVariable previousEnd = previousAnchors[endOffset].i;
                                    SolverVariable currentBegin = matchAnchors[anchorOffset].i;
                                    SolverVariable currentEnd = matchAnchors[endOffset].i;
                                    ArrayRow row = system.l();
                                    row.b = 0.0F;
                                    if (totalWeight != 0.0F && previousWeight != weight) {
                                        r7 variables = row.d;
                                        if (previousWeight == 0.0F) {
                                            variables.g(previousBegin, 1.0F);
                                            row.d.g(previousEnd, -1.0F);
                                        } else if (sign == 0) {
                                            variables.g(currentBegin, 1.0F);
                                            row.d.g(currentEnd, -1.0F);
                                        } else {
                                            // Example: previous weight 1 and current weight 2 with
                                            // total 3 give ratio (1/3)/(2/3) = 0.5, so the row
                                            // makes the previous widget's size half of the current
                                            // one's.
                                            float ratio = previousWeight / totalWeight / (weight / totalWeight);
                                            variables.g(previousBegin, 1.0F);
                                            row.d.g(previousEnd, -1.0F);
                                            row.d.g(currentEnd, ratio);
                                            row.d.g(currentBegin, -ratio);
                                        }
                                    } else {
                                        row.d.g(previousBegin, 1.0F);
                                        row.d.g(previousEnd, -1.0F);
                                        row.d.g(currentEnd, 1.0F);
                                        row.d.g(currentBegin, -1.0F);
                                    }
                                    system.c(row);
                                }
                                previousWeight = weight;
                                previousMatch = match;
                            }
                        }
                    }
                }
                centering:
                {
                    // A single visible widget, or any packed chain, is placed between the outer
                    // targets using the head's bias (d0 when horizontal, e0 when vertical).
                    if (firstVisible != null && (firstVisible == lastVisible || isPacked)) {
                        ConstraintAnchor begin = firstAnchors[anchorOffset];
                        ConstraintAnchor[] lastAnchors = last.Q;
                        int endOffset = anchorOffset + 1;
                        ConstraintAnchor end = lastAnchors[endOffset];
                        ConstraintAnchor beginTarget = begin.f;
                        SolverVariable beginTargetVariable = beginTarget != null ? beginTarget.i : null;
                        ConstraintAnchor endTarget = end.f;
                        SolverVariable endTargetVariable = endTarget != null ? endTarget.i : null;
                        ConstraintAnchor visibleBegin = firstVisible.Q[anchorOffset];
                        if (lastVisible != null) {
                            end = lastVisible.Q[endOffset];
                        }
                        if (beginTargetVariable != null && endTargetVariable != null) {
                            float bias = orientation == 0 ? head.d0 : head.e0;
                            int beginMargin = visibleBegin.e();
                            int endMargin = end.e();
                            system.b(visibleBegin.i, beginTargetVariable, beginMargin, bias, endTargetVariable, end.i, endMargin, 7);
                        }
                    } else {
                        // Spread: each visible widget is centred at 0.5 between the previous
                        // visible widget's end and the next visible widget's begin; widgets with
                        // g0 == 8 are stepped over through m0.
                        if (isSpread && firstVisible != null) {
                            int matchCount = chainHead.j;
                            // allMatch holds only when every widget counted in i is a matched one,
                            // which switches the centring strength.
                            boolean allMatch = matchCount > 0 && chainHead.i == matchCount;
                            ConstraintWidget current = firstVisible;
                            ConstraintWidget previousVisible = current;
                            while (true) {
                                ConstraintAnchor[] previousAnchors = previousVisible.Q;
                                if (current == null) {
                                    break centering;
                                }
                                ConstraintAnchor[] currentAnchors = current.Q;
                                ConstraintWidget next;
                                for (next = current.m0[orientation]; next != null && next.g0 == 8; next = next.m0[orientation]) {
                                }
                                if (next != null || current == lastVisible) {
                                    ConstraintAnchor begin = currentAnchors[anchorOffset];
                                    SolverVariable beginVariable = begin.i;
                                    ConstraintAnchor beginTarget = begin.f;
                                    SolverVariable beginTargetVariable = beginTarget != null ? beginTarget.i : null;
                                    if (previousVisible != current) {
                                        beginTargetVariable = previousAnchors[anchorOffset + 1].i;
                                    } else if (current == firstVisible) {
                                        ConstraintAnchor firstTarget = firstAnchors[anchorOffset].f;
                                        beginTargetVariable = firstTarget != null ? firstTarget.i : null;
                                    }
                                    int beginMargin = begin.e();
                                    int endOffset = anchorOffset + 1;
                                    int endMargin = currentAnchors[endOffset].e();
                                    ConstraintAnchor nextAnchor;
                                    SolverVariable nextVariable;
                                    if (next != null) {
                                        nextAnchor = next.Q[anchorOffset];
                                        nextVariable = nextAnchor.i;
                                    } else {
                                        nextAnchor = last.Q[endOffset].f;
                                        nextVariable = nextAnchor != null ? nextAnchor.i : null;
                                    }
                                    SolverVariable endVariable = currentAnchors[endOffset].i;
                                    if (nextAnchor != null) {
                                        endMargin += nextAnchor.e();
                                    }
                                    int margin = previousAnchors[endOffset].e() + beginMargin;
                                    if (beginVariable != null && beginTargetVariable != null && nextVariable != null && endVariable != null) {
                                        if (current == firstVisible) {
                                            margin = firstVisible.Q[anchorOffset].e();
                                        }
                                        if (current == lastVisible) {
                                            endMargin = lastVisible.Q[endOffset].e();
                                        }
                                        system.b(beginVariable, beginTargetVariable, margin, 0.5F, nextVariable, endVariable, endMargin, allMatch ? 8 : 5);
                                    }
                                }
                                if (current.g0 != 8) {
                                    previousVisible = current;
                                }
                                current = next;
                            }
                        }
                        // Spread inside: only the inner widgets are centred between their
                        // neighbours; the first and last visible widgets are then held against the
                        // chain's outer targets.
                        if (isSpreadInside && firstVisible != null) {
                            int matchCount = chainHead.j;
                            boolean allMatch = matchCount > 0 && chainHead.i == matchCount;
                            ConstraintWidget previousVisible = firstVisible;
                            ConstraintWidget current = previousVisible;
                            while (true) {
                                ConstraintAnchor[] previousAnchors = previousVisible.Q;
                                if (current == null) {
                                    break;
                                }
                                ConstraintAnchor[] currentAnchors = current.Q;
                                ConstraintWidget next;
                                for (next = current.m0[orientation]; next != null && next.g0 == 8; next = next.m0[orientation]) {
                                }
                                if (current != firstVisible && current != lastVisible && next != null) {
                                    if (next == lastVisible) {
                                        next = null;
                                    }
                                    ConstraintAnchor begin = currentAnchors[anchorOffset];
                                    SolverVariable beginVariable = begin.i;
                                    int endOffset = anchorOffset + 1;
                                    SolverVariable previousEnd = previousAnchors[endOffset].i;
                                    int beginMargin = begin.e();
                                    int endMargin = currentAnchors[endOffset].e();
                                    ConstraintAnchor nextAnchor;
                                    SolverVariable nextVariable;
                                    SolverVariable endVariable;
                                    if (next != null) {
                                        nextAnchor = next.Q[anchorOffset];
                                        nextVariable = nextAnchor.i;
                                        ConstraintAnchor nextTarget = nextAnchor.f;
                                        endVariable = nextTarget != null ? nextTarget.i : null;
                                    } else {
                                        nextAnchor = lastVisible.Q[anchorOffset];
                                        nextVariable = nextAnchor != null ? nextAnchor.i : null;
                                        endVariable = currentAnchors[endOffset].i;
                                    }
                                    if (nextAnchor != null) {
                                        endMargin += nextAnchor.e();
                                    }
                                    int margin = previousAnchors[endOffset].e() + beginMargin;
                                    int strength = allMatch ? 8 : 4;
                                    if (beginVariable != null && previousEnd != null && nextVariable != null && endVariable != null) {
                                        system.b(beginVariable, previousEnd, margin, 0.5F, nextVariable, endVariable, endMargin, strength);
                                    }
                                }
                                if (current.g0 != 8) {
                                    previousVisible = current;
                                }
                                current = next;
                            }
                            ConstraintAnchor begin = firstVisible.Q[anchorOffset];
                            ConstraintAnchor beginTarget = firstAnchors[anchorOffset].f;
                            ConstraintAnchor[] lastAnchors = lastVisible.Q;
                            int endOffset = anchorOffset + 1;
                            ConstraintAnchor end = lastAnchors[endOffset];
                            ConstraintAnchor endTarget = last.Q[endOffset].f;
                            if (beginTarget != null) {
                                if (firstVisible != lastVisible) {
                                    system.e(begin.i, beginTarget.i, begin.e(), 5);
                                } else if (endTarget != null) {
                                    system.b(begin.i, beginTarget.i, begin.e(), 0.5F, end.i, endTarget.i, end.e(), 5);
                                }
                            }
                            if (endTarget != null && firstVisible != lastVisible) {
                                system.e(end.i, endTarget.i, -end.e(), 5);
                            }
                        }
                    }
                }
                // For the two spread styles with more than one visible widget, the span from the
                // first to the last visible widget is centred between the chain's outer targets.
                if ((isSpread || isSpreadInside) && firstVisible != null && firstVisible != lastVisible) {
                    ConstraintAnchor[] firstVisibleAnchors = firstVisible.Q;
                    ConstraintAnchor begin = firstVisibleAnchors[anchorOffset];
                    if (lastVisible == null) {
                        lastVisible = firstVisible;
                    }
                    ConstraintAnchor[] lastAnchors = lastVisible.Q;
                    int endOffset = anchorOffset + 1;
                    ConstraintAnchor end = lastAnchors[endOffset];
                    ConstraintAnchor beginTarget = begin.f;
                    SolverVariable beginTargetVariable = beginTarget != null ? beginTarget.i : null;
                    ConstraintAnchor endTarget = end.f;
                    SolverVariable endTargetVariable = endTarget != null ? endTarget.i : null;
                    if (last != lastVisible) {
                        ConstraintAnchor lastTarget = last.Q[endOffset].f;
                        endTargetVariable = lastTarget != null ? lastTarget.i : null;
                    }
                    if (firstVisible == lastVisible) {
                        end = firstVisibleAnchors[endOffset];
                    }
                    if (beginTargetVariable != null && endTargetVariable != null) {
                        int beginMargin = begin.e();
                        int endMargin = lastAnchors[endOffset].e();
                        system.b(begin.i, beginTargetVariable, beginMargin, 0.5F, endTargetVariable, end.i, endMargin, 5);
                    }
                }
            }
        }
    }

    /**
     * Reads the tagged controller under impl.a's lock; nothing happens when it is missing or its m
     * flag is set.
     */
    public static final void restoreSavedState(jq0 owner, ApiResponse registry, r20 lifecycle) {
        kq0 impl = owner.a;
        AutoCloseable closeable;
        synchronized (impl.a) {
            closeable = (AutoCloseable) impl.b.get("androidx.lifecycle.savedstate.vm.tag");
        }
        jg0 controller = (jg0) closeable;
        if (controller != null && !controller.m) {
            controller.e(registry, lifecycle);
            j20 state = lifecycle.b;
            // Past INITIALIZED but before STARTED, recreation waits for an observer on the
            // lifecycle; in INITIALIZED or STARTED and later it is scheduled at once.
            if (state != j20.INITIALIZED && state.compareTo(j20.STARTED) < 0) {
                lifecycle.a(new yk(lifecycle, registry, (byte) 1));
                return;
            }
            registry.scheduleRecreation();
        }
    }

    /**
     * NaN gives "0.00"; 5 gives "5.00".
     */
    public static String formatAmountTwoDecimals(double d) {
        if (Double.isNaN(d)) {
            return "0.00";
        }
        return String.format(Locale.US, "%.2f", d);
    }

    public static void logPlaceBid(String market, String gameId, String gameType, String status, ArrayList<BidItem> bids) {
        try {
            // At most 200 items are sent, but value and bid_count cover every bid: 250 bids give
            // 200 items with bid_count 250.
            int max = Math.min(bids.size(), 200);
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
        holder.addView(content);
        // Styled before it becomes the dialog content.
        ViewStyler.apply(container);
        dlg.setContentView(container);
        Window w = dlg.getWindow();
        if (w != null) {
            // Full width, wrap-content height, Gravity.BOTTOM (80), and SOFT_INPUT_ADJUST_RESIZE
            // (16) so the keyboard resizes the sheet.
            w.setLayout(-1, -2);
            w.setGravity(80);
            w.setSoftInputMode(16);
        }
        dlg.show();
        return dlg;
    }

    /**
     * Null gives ""; the value is trimmed before the 100-char cut.
     */
    public static String truncateParam(String val) {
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
            int max = DimenUtils.dpToPx(ctx, 360.0F);
            int margin = DimenUtils.dpToPx(ctx, 40.0F);
            // Width is the smaller of 360dp and the screen width less 40dp: at density 3 on a
            // 1080px screen that is min(1080, 960) = 960px; 17 is Gravity.CENTER.
            int width = Math.min(max, ctx.getResources().getDisplayMetrics().widthPixels - margin);
            w.setLayout(width, -2);
            w.setGravity(17);
        }
        dlg.show();
        return dlg;
    }

    /**
     * Throws on the first null only, with a message like "at index 3".
     */
    public static void throwIfNullElement(int count, Object[] arr) {
        for (int i = 0; i < count; i++) {
            if (arr[i] == null) {
                throw new NullPointerException(new StringBuilder(20).append("at index ").append(i).toString());
            }
        }
    }

    /**
     * Fixes the widget's anchors directly when the container's p0 entry is not 2 and the widget's
     * own entry is 4, for each direction separately; o and p stay -1 when that direction is not
     * fixed.
     */
    public static void resolveCenterPositions(ConstraintWidgetContainer system, LinearSystem linearSystem, ConstraintWidget w) {
        w.o = -1;
        ConstraintAnchor centerX = w.M;
        int[] typesArray = w.p0;
        ConstraintAnchor leftAnchor = w.L;
        ConstraintAnchor topAnchor = w.J;
        ConstraintAnchor rightAnchor = w.K;
        ConstraintAnchor bottomAnchor = w.I;
        w.p = -1;
        int p0Type = system.p0[0];
        boolean hasDirection0 = p0Type != 2 && typesArray[0] == 4;
        int p2Type = system.p0[1];
        boolean hasDirection1 = p2Type != 2 && typesArray[1] == 4;
        if (hasDirection0) {
            int leftMargin = bottomAnchor.g;
            // Example: q() 500, rightAnchor.g 20 and a margin of 10 fix the anchors at 10 and 480,
            // so U is 470, raised to b0 when b0 is larger.
            int rightSolved = system.q();
            rightSolved -= rightAnchor.g;
            bottomAnchor.i = linearSystem.k(bottomAnchor);
            rightAnchor.i = linearSystem.k(rightAnchor);
            linearSystem.d(bottomAnchor.i, leftMargin);
            linearSystem.d(rightAnchor.i, rightSolved);
            w.o = 2;
            w.Y = leftMargin;
            int dimension = rightSolved - leftMargin;
            w.U = dimension;
            int minWidth = w.b0;
            if (dimension < minWidth) {
                w.U = minWidth;
            }
        }
        if (hasDirection1) {
            int topMargin = topAnchor.g;
            int bottomSolved = system.k();
            bottomSolved -= leftAnchor.g;
            topAnchor.i = linearSystem.k(topAnchor);
            leftAnchor.i = linearSystem.k(leftAnchor);
            linearSystem.d(topAnchor.i, topMargin);
            linearSystem.d(leftAnchor.i, bottomSolved);
            // The anchor M is only fixed when a0 is positive or g0 is 8, at the top position plus
            // a0.
            if (w.a0 > 0 || w.g0 == 8) {
                centerX.i = linearSystem.k(centerX);
                int centerXMargin = w.a0 + topMargin;
                linearSystem.d(centerX.i, centerXMargin);
            }
            w.p = 2;
            w.Z = topMargin;
            int dimension = bottomSolved - topMargin;
            w.V = dimension;
            int minHeight = w.c0;
            if (dimension < minHeight) {
                w.V = minHeight;
            }
        }
    }

    public static void showConfirmDialog(Context context, String title, String message, String confirmText, Runnable onConfirm) {
        String cancelText = context.getString(R.string.cancel);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_message, null);
        ((TextView) view.findViewById(R.id.dialog_title)).setText(title);
        TextView messageView = (TextView) view.findViewById(R.id.dialog_message);
        messageView.setText(message);
        // An empty or null message hides the message view instead of leaving a blank line.
        messageView.setVisibility(message != null && !message.isEmpty() ? View.VISIBLE : View.GONE);
        Button confirm = (Button) view.findViewById(R.id.dialog_confirm);
        Button cancel = (Button) view.findViewById(R.id.dialog_cancel);
        confirm.setText(confirmText);
        // The dialog is already showing when the listeners are attached; the cancel button is only
        // wired when the string is non-null.
        Dialog dialog = showCenteredDialog(context, view);
        confirm.setOnClickListener(new DialogActionListener(dialog, onConfirm, (byte) 2));
        if (cancelText != null) {
            cancel.setText(cancelText);
            cancel.setVisibility(View.VISIBLE);
            cancel.setOnClickListener(new DialogDismissListener(dialog, (byte) 2));
        }
    }

    // makes a view tree non-focusable, leaving edit texts untouched
    public static void disableFocus(View view) {
        if (view instanceof EditText) {
            return;
        }
        view.setFocusable(false);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                disableFocus(group.getChildAt(i));
            }
        }
    }

    /**
     * Payment method and transaction id are trimmed and cut to 100 chars; null becomes "".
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
            // JSONException is wrapped in an unchecked IllegalStateException.
            return new JSONObject().put("string", "string");
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public static boolean isNullOrEmpty(String e) {
        return e == null || e.isEmpty();
    }

    /**
     * True only when every bit of edges is set in isWrap, so edges 0 always gives true; (0b0110,
     * 0b0010) gives true.
     */
    public static final boolean hasFlag(int isWrap, int edges) {
        return (isWrap & edges) == edges;
    }

    /**
     * A null view is ignored; sizes are rounded to pixels and kept at least 1, so 9sp at a scale
     * of 2 is 18px.
     */
    public static void setAutoSizeText(TextView tv, int maxLines, float minSp, float maxSp) {
        if (tv == null) {
            return;
        }
        tv.setMaxLines(maxLines);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        int minPx = Math.max(1, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, minSp,
                tv.getContext().getResources().getDisplayMetrics())));
        int maxPx = Math.max(1, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, maxSp,
                tv.getContext().getResources().getDisplayMetrics())));
        // Below API 27 only u8 views get auto-size, with a 1px step and unit 0
        // (TypedValue.COMPLEX_UNIT_PX); other views only get the line limit and ellipsis.
        if (Build.VERSION.SDK_INT >= 27) {
            s00.l(tv, minPx, maxPx);
        } else if (tv instanceof u8) {
            ((u8) tv).setAutoSizeTextTypeUniformWithConfiguration(minPx, maxPx, 1, 0);
        }
    }

    /**
     * Keeps the label on one line, shrinking it between 9sp and 13sp.
     */
    public static void applyLabelAutoSize(SupportButton btn) {
        TextView label = (TextView) btn.findViewById(R.id.support_label);
        setAutoSizeText(label, 1, 9f, 13f);
    }

    public static void setMarginsDp(View v, float top, float bottom) {
        // Replaces the view's layout params, so earlier settings are lost and left and right
        // margins become 0.
        ViewGroup.MarginLayoutParams params = new gd0(-1, -2);
        params.setMargins(0, DimenUtils.dpToPx(v.getContext(), top), 0, DimenUtils.dpToPx(v.getContext(), bottom));
        v.setLayoutParams(params);
    }

    public static za0 buildTextLayoutParams(a7 tv) {
        int sdk = Build.VERSION.SDK_INT;
        // API 28 and up delegates; below, the text direction is worked out here.
        if (sdk >= 28) {
            return new za0(j7.l(tv));
        }
        TextPaint textPaint = new TextPaint(tv.getPaint());
        TextDirectionHeuristic dir = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        int bs = tv.getBreakStrategy();
        int hf = tv.getHyphenationFrequency();
        // Password fields always lay out left to right.
        if (tv.getTransformationMethod() instanceof PasswordTransformationMethod) {
            dir = TextDirectionHeuristics.LTR;
        } else if (sdk >= 28 && (tv.getInputType() & 0xf) == 3) {
            byte digits = Character.getDirectionality(
                    j7.c(DecimalFormatSymbols.getInstance(tv.getTextLocale()))[0].codePointAt(0));
            dir = digits != Character.DIRECTIONALITY_RIGHT_TO_LEFT
                    && digits != Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC
                    ? TextDirectionHeuristics.LTR : TextDirectionHeuristics.RTL;
        } else {
            boolean isRtl = tv.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            switch (tv.getTextDirection()) {
                case View.TEXT_DIRECTION_ANY_RTL:
                    dir = TextDirectionHeuristics.ANYRTL_LTR;
                    break;
                case View.TEXT_DIRECTION_LTR:
                    dir = TextDirectionHeuristics.LTR;
                    break;
                case View.TEXT_DIRECTION_RTL:
                    dir = TextDirectionHeuristics.RTL;
                    break;
                case View.TEXT_DIRECTION_LOCALE:
                    dir = TextDirectionHeuristics.LOCALE;
                    break;
                case View.TEXT_DIRECTION_FIRST_STRONG_LTR:
                    break;
                case View.TEXT_DIRECTION_FIRST_STRONG_RTL:
                    dir = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                    break;
                // Other modes follow the view's layout direction: RTL layouts use FIRSTSTRONG_RTL,
                // others keep FIRSTSTRONG_LTR.
                default:
                    if (isRtl) {
                        dir = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                    }
                    break;
            }
        }
        return new za0(textPaint, dir, bs, hf);
    }

    // passes the exception to the context's handler, falling back to the global handling
    public static final void handleCoroutineException(di context, Throwable exception) {
        // A cn exception is unwrapped to its k before handling.
        if (exception instanceof cn) {
            exception = ((cn) exception).k;
        }
        try {
            z3 handler = (z3) context.l(ky.l);
            if (handler != null) {
                handler.c(exception);
                return;
            }
        } catch (Throwable handlerError) {
            // If the handler itself fails, its error is wrapped with the original attached, unless
            // both are the same object, and passed on together.
            if (exception != handlerError) {
                RuntimeException wrapped = new RuntimeException("Exception while trying to handle coroutine exception", handlerError);
                on0.a(wrapped, exception);
                exception = wrapped;
            }
            si1.r(context, exception);
            return;
        }
        si1.r(context, exception);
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
        return trimmed.substring(0, Math.min(2, trimmed.length())).toUpperCase(Locale.ROOT);
    }

    public static boolean isImeVisible(View view) {
        WeakHashMap viewMap = dq0.a;
        WindowInsetsCompat windowInsets = wp0.a(view);
        // Without insets the keyboard counts as hidden.
        if (windowInsets == null) {
            return false;
        }
        ms0 insetsImpl = windowInsets.a;
        return insetsImpl.f(8).d > insetsImpl.f(519).d;
    }

    public static void setupNumberField(Field field, int digits) {
        EditText et = field.editText;
        // The length filter replaces any existing filters on every call; digits of 0 or less leave
        // filters as they are.
        if (digits > 0) {
            et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(digits)});
        }
        // The tag makes the watcher attach only once, so repeated calls do not stack watchers.
        if (et.getTag(R.id.bid_number_style) != null) {
            return; // guard: setup once
        }
        et.setTag(R.id.bid_number_style, Boolean.TRUE);
        NumberFormatRunnable spacer = new NumberFormatRunnable(et, (byte) 28);
        // Run once so the text already present is formatted before any edit.
        spacer.run();
        et.addTextChangedListener(new NumberTextWatcher(spacer, (byte) 5));
    }

    public static void applyHelperTextSpacing(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        // Matching helper or error text views get a 1.2 line spacing multiplier, and their
        // children are not visited.
        if (id == R.id.field_helper || id == R.id.field_error) {
            if (v instanceof TextView) {
                ((TextView) v).setLineSpacing(0f, 1.2f);
                return;
            }
        }
        // Other containers are searched through every child.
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
