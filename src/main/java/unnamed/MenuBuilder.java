/*
 * Helpers for an Android betting and wallet app that build drawer rows and tune text metrics,
 * score emulator hints, and turn server JSON into wallet statements, payment options, failure
 * reports and error codes. Network calls go through AppState.getCoreHelper().requestJson with a
 * TaggedHolder or JSONObject body and the stored API key, and results are read back through
 * JsonRecord. Cached markets are stored in preferences under KEY_BIDS_CACHE, and the loader and
 * saver must agree on the one-letter field names. A few arithmetic helpers fix the rounding mode
 * to CEILING, and throwOnFailure pairs with wrapThrowable to rethrow stored failures.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.icu.text.DecimalFormatSymbols;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnonix.R;

import java.io.File;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.RandomAccess;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sun.misc.Unsafe;

public abstract class MenuBuilder {
    public static String currentValue;
    /** The last notifications text shown, so the dialog opens with it while a fresh one loads. */
    public static String cachedUserKey;

    /**
     * Inflates one drawer row with the given icon and label, binds the click
     * action and appends it to the container.
     */
    public static void addDrawerItem(LayoutInflater inflater, LinearLayout container,
                                     int iconRes, int labelRes, Runnable onClick) {
        // The row is inflated with attachToRoot false so the click binding happens before addView
        // attaches it to the container.
        View item = inflater.inflate(R.layout.row_drawer_item, container, false);
        ((ImageView) item.findViewById(R.id.icon)).setImageResource(iconRes);
        ((TextView) item.findViewById(R.id.label)).setText(labelRes);
        Navigator.setOnClick(item, onClick);
        container.addView(item);
    }

    /**
     * Removes leading frames so the trace starts just past the deepest frame of the named class,
     * for example frames [A, X, B, X, C] with X given keep only [C].
     */
    public static void trimStackTrace(RuntimeException e, String trimPassedFrame) {
        StackTraceElement[] stackTraceElements = e.getStackTrace();
        int srcLength = stackTraceElements.length;
        int pos = -1;
        // The loop does not stop at the first match, so pos ends on the last frame of the class;
        // with no match it stays -1 and the full trace is copied.
        for (int i = 0; i < srcLength; i++) {
            if (trimPassedFrame.equals(stackTraceElements[i].getClassName())) {
                pos = i;
            }
        }
        // drop every frame up to and including the last one of the given class
        StackTraceElement[] stackTraceElementsNew =
                Arrays.copyOfRange(stackTraceElements, pos + 1, srcLength);
        e.setStackTrace(stackTraceElementsNew);
    }

    /**
     * Paths checked by detectEmulator; the presence of any one adds 15 to the score once.
     */
    public static final String[] qemuFilePaths = {
            "/dev/qemu_pipe",
            "/dev/goldfish_pipe",
            "/dev/socket/qemud",
            "/sys/qemu_trace",
            "/system/bin/qemu-props",
            "/system/lib/libc_malloc_debug_qemu.so",
            "/dev/socket/genyd",
            "/dev/socket/baseband_genyd",
            "/system/lib/vboxguest.ko",
            "/system/lib/vboxsf.ko"
    };

    /**
     * Scores several independent hints of an emulator environment and returns
     * the clamped score together with the list of matched hints.
     */
    public static DialogBuilder detectEmulator(Context context) {
        // Each hint adds a fixed weight, 25, 20, 25, 15, 10 and 15, which sums to 110 when all
        // match, so the final clamp caps it at 100.
        List<String> evidence = new ArrayList<>();
        int score = 0;

        boolean emulatorBuild = false;
        // Each check sits in its own try block so a runtime failure in one hint only skips that
        // hint and leaves the others scoring.
        try {
            String fingerprint = Build.FINGERPRINT;
            String model = Build.MODEL;
            String manufacturer = Build.MANUFACTURER;
            String product = Build.PRODUCT;
            String brand = Build.BRAND;
            String device = Build.DEVICE;
            emulatorBuild = CommonUtils.isEmulator();
        } catch (RuntimeException ignored) {
        }
        if (emulatorBuild) {
            evidence.add("emulator_build_fingerprint");
            score += 25;
        }

        try {
            String hardware = CommonUtils.toLowerCaseOrEmpty(Build.HARDWARE);
            if (hardware.contains("goldfish") || hardware.contains("ranchu")
                    || hardware.contains("vbox86")) {
                evidence.add("emulator_hardware_signature");
                score += 20;
            }
        } catch (RuntimeException ignored) {
        }

        try {
            String kernelQemu = Formats.getSystemProperty("ro.kernel.qemu");
            // Either property equal to 1 after trimming counts; the boot property is read only
            // when the kernel one does not match.
            boolean qemuProperty = kernelQemu != null && kernelQemu.trim().equals("1");
            if (!qemuProperty) {
                String bootQemu = Formats.getSystemProperty("ro.boot.qemu");
                qemuProperty = bootQemu != null && bootQemu.trim().equals("1");
            }
            if (qemuProperty) {
                evidence.add("qemu_kernel_property");
                score += 25;
            }
        } catch (RuntimeException ignored) {
        }

        try {
            for (String path : qemuFilePaths) {
                if (new File(path).exists()) {
                    evidence.add("emulator_only_files_present");
                    score += 15;
                    // The break keeps several present files from adding 15 more than once.
                    break;
                }
            }
        } catch (RuntimeException ignored) {
        }

        try {
            SensorManager sensorManager =
                    (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null) {
                int absentPrimarySensors = 0;
                if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
                    absentPrimarySensors++;
                }
                if (sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY) == null) {
                    absentPrimarySensors++;
                }
                if (sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) == null) {
                    absentPrimarySensors++;
                }
                // At least two of the three sensors must be missing, so a device lacking only a
                // proximity sensor is not flagged.
                if (absentPrimarySensors >= 2) {
                    evidence.add("missing_expected_sensors");
                    score += 10;
                }
            }
        } catch (RuntimeException ignored) {
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            // Operator names are only read on devices that report telephony support, so tablets
            // without it never score this hint.
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                TelephonyManager telephonyManager =
                        (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    String[] operatorNames = {telephonyManager.getNetworkOperatorName(),
                            telephonyManager.getSimOperatorName()};
                    for (String operatorName : operatorNames) {
                        if (CommonUtils.toLowerCaseOrEmpty(operatorName).contains("android")) {
                            evidence.add("telephony_anomaly");
                            score += 15;
                            break;
                        }
                    }
                }
            }
        } catch (RuntimeException ignored) {
        }

        DialogBuilder result = new DialogBuilder();
        // The score is stored in theme and the evidence copied into builderOrWrapper, which
        // callers read as the result.
        result.theme = Math.max(0, Math.min(100, score));
        result.builderOrWrapper = new ArrayList<>(evidence);
        return result;
    }

    /**
     * Sets the distance from the last baseline to the bottom of the view, in pixels.
     *
     * @param padding exact size of padding required
     */
    public static void setBottomFontPadding(@NonNull TextView tv, int padding) {
        // Negative padding is rejected; zero is accepted but never changes the view because the
        // check below needs padding to exceed the font value.
        if (padding < 0) {
            throw new IllegalArgumentException();
        }

        Paint.FontMetricsInt fontMetricsInt = tv.getPaint().getFontMetricsInt();
        // With font padding included the text already reserves space down to bottom, otherwise
        // only to descent, so that amount is subtracted.
        int fontPadding = tv.getIncludeFontPadding() ? fontMetricsInt.bottom : fontMetricsInt.descent;
        if (padding > Math.abs(fontPadding)) {
            // For example padding 20 with descent 5 sets a bottom padding of 15; padding not
            // larger than the font value leaves the view unchanged.
            tv.setPadding(
                    tv.getPaddingLeft(),
                    tv.getPaddingTop(),
                    tv.getPaddingRight(),
                    padding - fontPadding
            );
        }
    }

    /**
     * Sets the line height of the view, in pixels.
     *
     * @param lineHeight required line height
     */
    public static void setFontLineSpacing(@NonNull TextView tv, int lineHeight) {
        if (lineHeight < 0) {
            throw new IllegalArgumentException();
        }

        // getFontMetricsInt(null) returns the font's recommended line spacing, so the difference
        // is added as extra spacing, for example 24 against 19 adds 5.
        int original = tv.getPaint().getFontMetricsInt(null);
        if (lineHeight != original) {
            tv.setLineSpacing(lineHeight - original, 1.0f);
        }
    }

    @NonNull
    public static WalletStatement fetchWalletStatement(int statementPag) {
        CoreHelper coreHelper = AppState.getCoreHelper();
        TaggedHolder request = new TaggedHolder((byte) 18);
        request.copyJsonEntries();
        // The page field is sent only for positive values, so 0 or a negative number requests
        // without paging.
        if (statementPag > 0) {
            request.putJsonValue(statementPag, "page");
        }
        String apiKey = AppState.settings.getApiKey();
        JsonRecord l = coreHelper.requestJson("iamprekey_wallet_statement_methodnames001", apiKey,
                (JSONObject) request.value, 0).toRecord();
        // A null record is replaced by an empty JsonRecord so the lookups below run on it instead
        // of needing null checks.
        if (l == null) l = new JsonRecord(null);

        ArrayList<JsonRecord> arr = l.getRecords("iamprekey_statement_iamwallet_stmt");
        ArrayList<Candidate> txns = new ArrayList<>(arr.size());

        for (JsonRecord o : arr) {
            String msg = o.getString("iamprekey_trans_msg_iamwallet_stmt");
            double amt = o.getDouble("iamprekey_points_iamwallet_stmt");

            String bank = o.getString("iamprekey_trans_det_iamwallet_stmt");
            String status = o.getString("iamprekey_trans_status_iamwallet_stmt");

            // The first non-empty of message, details and status describes the entry.
            String description = "";
            for (String part : new String[]{msg, bank, status}) {
                if (part != null && !part.isEmpty()) {
                    description = part;
                    break;
                }
            }

            String dateStr = o.getString("iamprekey_created_at_iamwallet_stmt");

            if (dateStr == null) dateStr = "";

            // Direction detection from message text, then from the numeric type code.
            String transType = o.getString("iamprekey_trans_type_iamwallet_stmt");
            boolean isCredit;
            String lower = msg == null ? "" : msg.toLowerCase(Locale.ROOT);
            boolean foundCredit = false;
            // Credit keywords are checked first, so a message such as "Bid won" counts as credit
            // even though it also contains the debit word "bid"; matching is by substring on the
            // lowercased message.
            for (String s : creditKeywords) {
                if (lower.contains(s)) {
                    foundCredit = true;
                    break;
                }
            }
            if (foundCredit) {
                isCredit = true;
            } else {
                boolean foundDebit = false;
                for (String s : debitKeywords) {
                    if (lower.contains(s)) {
                        foundDebit = true;
                        break;
                    }
                }
                if (foundDebit) {
                    isCredit = false;
                } else {
                    // Unknown or missing type codes count as credit.
                    isCredit = true;
                    String typeCode = transType == null ? "" : transType.trim();
                    // Only all-digit codes reach the switch; codes 6, 8, 9, 19 and 21 make the
                    // entry a debit and every other code keeps the credit default.
                    if (!typeCode.isEmpty() && typeCode.matches("\\d+")) {
                        switch (typeCode) {
                            case "1":
                            case "2":
                            case "4":
                                isCredit = true;
                                break;
                            case "6":
                            case "8":
                            case "9":
                            case "19":
                            case "21":
                                isCredit = false;
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

            // A NaN amount is stored as 0 so totals and formatting do not carry NaN.
            if (Double.isNaN(amt)) amt = 0;

            String transStatus = o.getString("iamprekey_trans_status_iamwallet_stmt");
            Outcome badge;
            String statusLower = transStatus != null ? transStatus.toLowerCase(Locale.ROOT).trim() : "";
            if (statusLower.isEmpty()) {
                badge = null;
            } else if (statusLower.contains("pending")) {
                badge = new Outcome(1, "Pending");
            } else if (statusLower.contains("reject") || statusLower.contains("fail") || statusLower.contains("decline")) {
                badge = new Outcome(2, "Rejected");
            } else if (statusLower.contains("success") || statusLower.contains("approve")) {
                badge = new Outcome(0, "Approved");
            } else {
                badge = null;
            }

            txns.add(new Candidate(dateStr, isCredit, amt, description, badge));
        }

        double balance = l.getDouble("iamprekey_available_points_iamwallet_stmt");
        String openTime = l.getString("iamprekey_withdraw_open_time_iamwallet_stmt");
        // Missing withdraw window times become empty strings so WalletStatement never receives
        // null times.
        if (openTime == null) {
            openTime = "";
        }
        String closeTime = l.getString("iamprekey_withdraw_close_time_iamwallet_stmt");
        if (closeTime == null) {
            closeTime = "";
        }
        return new WalletStatement(txns, balance, openTime, closeTime);
    }

    /**
     * Returns normally for any value other than a ResultFailure; for a failure its stored
     * exception is rethrown unchecked through sneakyThrow, which the catch routes every throwable
     * into.
     */
    public static final void throwOnFailure(Object result) {
        try {
            if (result instanceof ResultFailure) {
                throw ((ResultFailure) result).exception;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Index-aligned with betTypeNames; toBetTypeName returns the entry at the same index.
     */
    public static final String[] betTypeKeys = {"single_digit", "jodi_digit", "single_panna", "double_panna", "triple_panna", "half_sangam", "full_sangam", "left_digit", "right_digit"};
    public static final String[] betTypeNames = {"single_digit", "jodi_digit", "single_panna", "double_panna", "triple_panna", "half_sangam", "full_sangam", "left_digit", "right_digit"};

    @Nullable
    public static String getGoogleAppId(@NonNull Context context, @Nullable String packageName) {
        // An empty or null package name falls back to the context's package, and an identifier of
        // 0 means the resource does not exist there.
        AllCapsDelegate.checkNotNull(context);

        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier(
                "google_app_id",
                "string",
                TextUtils.isEmpty(packageName) ? ErrorMessages.getPackageName(context) : packageName);
        if (resourceId == 0) {
            return null;
        }

        try {
            return resources.getString(resourceId);
        } catch (Resources.NotFoundException ignore) {
            return null;
        }
    }

    @NonNull
    public static String toBetTypeName(String key) {
        // The key is trimmed before matching, and an unmatched key is returned trimmed as is; null
        // becomes an empty string.
        String k = key == null ? "" : key.trim();
        for (int i = 0; i < betTypeKeys.length; i++) {
            if (betTypeKeys[i].equals(k)) {
                return betTypeNames[i];
            }
        }
        return k;
    }

    public static void addSessionToken(@NonNull TaggedHolder obj) {
        String token = AppState.sessionStore.getSessionToken();
        // With no stored session token the request is sent without the field rather than with a
        // null value.
        if (token == null) {
            return;
        }
        obj.putJsonValue(token, "sessionToken");
    }

    /**
     * Matched as lowercase substrings of the statement message in fetchWalletStatement, after
     * creditKeywords.
     */
    public static final String[] debitKeywords = {"debit", "withdraw", "bid", "sent"};
    public static final String[] creditKeywords = {"won", "win", "credit", "bonus", "received", "add"};

    @Nullable
    public static String lookupMapped(@Nullable String key, @NonNull String[] sourceValues, @NonNull String[] mappedValues) {
        // Only the first min-length pairs are searched, the first match wins, and a null key
        // matches a null entry.
        int n = Math.min(sourceValues.length, mappedValues.length);
        for (int i = 0; i < n; i++) {
            String k = sourceValues[i];
            if (key == null ? k == null : key.equals(k)) {
                return mappedValues[i];
            }
        }
        return null;
    }

    /**
     * Returns the token from the response, or null when the response has no record.
     */
    public static String verifyForgotPassword(String mobile, String apiKey, String password) {
        CoreHelper core = AppState.getCoreHelper();
        TaggedHolder obj = new TaggedHolder((byte) 18);
        obj.putJsonValue(mobile, "mobile");
        obj.putJsonValue(ComponentBase.getMobileToken(), "mobile_token");
        obj.putJsonValue(password, "password");
        addSessionToken(obj);
        return extractToken(core.requestJson("iamprekey_forgot_password_verify_methodnames001", apiKey,
                (JSONObject) obj.value, 0));
    }

    static final String KEY_BIDS_CACHE = "games_cache.v1";

    @NonNull
    public static ArrayList<BidResult> loadCachedGames() {
        ArrayList<BidResult> games = new ArrayList<>();
        try {
            // A missing cache key yields an empty list.
            String cached = AppState.prefs.getPreferences().getString(KEY_BIDS_CACHE, null);
            if (cached != null) {
                JSONArray arr = new JSONArray(cached);
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    games.add(new BidResult(
                            obj.getString("m"),
                            obj.getString("i"),
                            obj.getString("n"),
                            obj.getBoolean("p"),
                            obj.getBoolean("s"),
                            obj.getString("o"),
                            obj.getString("c"),
                            obj.getString("u"),
                            obj.getString("r")
                    ));
                }
            }
        } catch (Exception ignored) {
            // Any failure, such as a missing field or malformed JSON, clears the partly filled
            // list so callers get either every cached game or none.
            games.clear();
        }
        return games;
    }

    /** Stores the markets under KEY_BIDS_CACHE in the form loadCachedGames reads. */
    public static void saveCachedGames(List<BidResult> games) {
        // The letters m, i, n, p, s, o, c, u and r must stay the same as in loadCachedGames or
        // saved games will fail to load.
        JSONArray arr = new JSONArray();
        try {
            for (BidResult game : games) {
                arr.put(new JSONObject().put("m", game.type).put("i", game.key).put("n", game.name)
                        .put("p", game.active).put("s", game.openActive).put("o", game.openTime)
                        .put("c", game.closeTime).put("u", game.chartUrl).put("r", game.result));
            }
        } catch (JSONException e) {
            // On a JSON error nothing is written and the previous cache stays in place.
            return;
        }
        AppState.prefs.getPreferences().edit().putString(KEY_BIDS_CACHE, arr.toString()).apply();
    }

    public static int mapErrorCode(String c) {
        if (c == null) return 0;
        // Matching ignores surrounding spaces and case, so " auth_failed" maps to 4; null and any
        // unlisted code map to 0.
        switch (c.trim().toUpperCase(Locale.ROOT)) {
            case "AUTH_FAILED":
                return 4;
            case "RATE_LIMITED":
                return 3;
            case "SECURITY_VIOLATION":
                return 5;
            case "MAINTENANCE":
                return 7;
            case "DEVICE_NOT_SUPPORTED":
                return 6;
            case "UNKNOWN":
                return 8;
            default:
                return 0;
        }
    }

    @NonNull
    public static Failure buildReport(int reason, ResponseHolder info, String throwableMessage) {
        long shareAppItem = 0;
        // For reason 3 the number comes from the throwable message and no note is kept; for any
        // other reason the number stays 0 and the note comes from the response body.
        if (reason == 3) {
            shareAppItem = parseLongOrZero(throwableMessage);
        }

        String note = null;
        if (reason != 3) {
            String candidate = (String) info.body;
            if (candidate != null) {
                candidate = candidate.trim();
                if (!candidate.isEmpty()) {
                    // Notes are trimmed and capped at 500 characters; a blank body leaves the note
                    // null.
                    note = candidate.length() > 500 ? candidate.substring(0, 500) : candidate;
                }
            }
        }
        return new Failure(reason, shareAppItem, note);
    }

    public static long parseLongOrZero(String value) {
        if (value == null) return 0L;
        String trimmed = value.trim();
        if (trimmed.isEmpty()) return 0L;
        // Only ASCII digits pass, so "-5", "+5" or "1.0" give 0.
        for (int i = 0; i < trimmed.length(); i++) {
            char ch = trimmed.charAt(i);
            if (ch < '0' || ch > '9') return 0L;
        }
        try {
            return Long.parseLong(trimmed);
        } catch (NumberFormatException ignored) {
            return 0L;
        }
    }

    /**
     * Each element must be a BidRow or the cast throws; amounts add up in a long and an empty list
     * gives 0.
     */
    public static long sumAmounts(List bidRows) {
        long total = 0L;
        for (int i = 0; i < bidRows.size(); i++) {
            total += ((BidRow) bidRows.get(i)).amount;
        }
        return total;
    }

    @Nullable
    public static AddFundsResult addFunds(String transId, long amount) {
        CoreHelper core = AppState.getCoreHelper();
        String apiKey = AppState.settings.getApiKey();
        JSONObject obj = new JSONObject();
        try {
            // Points are sent as a decimal string and the status is always "Successful"; a null
            // transId is sent as "Payment done".
            obj.put("points", String.valueOf(amount));

            obj.put("trans_status", "Successful");

            String transIdValue = transId;
            if (transIdValue == null) {
                transIdValue = "Payment done";
            }
            obj.put("trans_id", transIdValue);
        } catch (JSONException e) {
            Logger2.logException(e);
            // Null is returned only when building the JSON body fails; a failed request still
            // yields a result with empty fields.
            return null;
        }

        ResponseHolder response = core.requestJson("iamprekey_add_fund_methodnames001", apiKey, obj, 30000);
        JsonRecord l = response.toRecord();
        String type = l == null ? null : l.getString("type");
        String value = l == null ? null : l.getString("value");
        // Only upi_intent and external_url are passed on as the kind; any other or missing type
        // gives an empty kind.
        String kind = "";
        if ("upi_intent".equals(type)) {
            kind = "upi_intent";
        } else if ("external_url".equals(type)) {
            kind = "external_url";
        }

        String msg = (String) response.body;
        return new AddFundsResult(msg == null ? "" : msg, kind, value == null ? "" : value);
    }

    @Nullable
    public static String extractToken(@NonNull ResponseHolder response) {
        JsonRecord l = response.toRecord();
        return l == null ? null : l.getString("iamprekey_token_iamtoken");
    }

    @NonNull
    public static ArrayList<PaymentOption> buildPaymentOptions(@Nullable ResultPayload gameResult) {
        // Always four options in the order bank, Paytm, PhonePe, Google Pay, each enabled only
        // when its detail is non-empty; a null payload disables all four.
        ArrayList<PaymentOption> options = new ArrayList<>(4);

        String bankAcc = gameResult == null ? "" : gameResult.bankAccount;
        String bankHint = "";
        if (!bankAcc.isEmpty()) {
            String tail = bankAcc.trim();
            // Accounts longer than four characters show only the last four, for example 1234567890
            // becomes "Account No. ••••7890"; shorter ones show in full.
            bankHint = "Account No. " + (tail.length() > 4 ? "••••" + tail.substring(tail.length() - 4) : tail);
        }
        options.add(new PaymentOption("bank", "Bank Account", bankHint, !bankAcc.isEmpty()));

        String paytmNum = gameResult == null ? "" : gameResult.paytmNumber;
        options.add(new PaymentOption("paytm", "Paytm", paytmNum, !paytmNum.isEmpty()));

        String phonepeNum = gameResult == null ? "" : gameResult.phonePeNumber;
        options.add(new PaymentOption("phonepe", "PhonePe", phonepeNum, !phonepeNum.isEmpty()));

        String googlePayNum = gameResult == null ? "" : gameResult.gpayNumber;
        options.add(new PaymentOption("gpay", "Google Pay", googlePayNum, !googlePayNum.isEmpty()));

        return options;
    }

    public static boolean objectsEqual(@Nullable Object a, @Nullable Object b) {
        if (a == null) return b == null;
        return a.equals(b);
    }

    @NonNull
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static List reverse(@NonNull List list) {
        // The immutable-list branch is in MenuBuilderInternals (its list class is not in the project).
        if (list instanceof ReversedList) {
            // Reversing an already reversed list returns its delegate instead of wrapping it
            // again.
            return ((ReversedList) list).delegate;
        } else if (list instanceof RandomAccess) {
            return new RandomAccessList(list);
        } else {
            return new ReversedList(list);
        }
    }

    public static final boolean[] flags = new boolean[3];

    /**
     * Wraps a throwable so throwOnFailure can later recognise and rethrow it.
     */
    public static final ResultFailure wrapThrowable(Throwable throwable) {
        return new ResultFailure(throwable);
    }

    /**
     * Divides with the CEILING mode set above, for example 7 and 2 give 4 while -7 and 2 give -3;
     * a zero divisor throws.
     */
    public static int divideRounded(int p, int q) {
        RoundingMode mode = RoundingMode.CEILING;
        if (q == 0) {
            throw new ArithmeticException("/ by zero");
        }
        int divided = p / q;
        // A zero remainder means the quotient is exact and no rounding is applied.
        int remainder = p - q * divided;

        if (remainder == 0) {
            return divided;
        }

        // 1 if p / q is positive, -1 otherwise
        int dSignum = ((p ^ q) >> 31) | 1;
        boolean increment;
        switch (mode) {
            case UNNECESSARY:
                if (remainder != 0) {
                    throw new ArithmeticException(
                            "mode was UNNECESSARY, but rounding was necessary");
                }
                increment = false;
                break;

            case DOWN:
                increment = false;
                break;

            case FLOOR:
                increment = dSignum < 0;
                break;

            case UP:
                increment = true;
                break;

            case CEILING:
                increment = dSignum > 0;
                break;

            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                int absRemainder = Math.abs(remainder);
                int cmpResult = absRemainder - (Math.abs(q) - absRemainder);
                increment = cmpResult > 0;
                break;

            default:
                throw new AssertionError();
        }
        if (increment) {
            // Adding dSignum moves the truncated quotient one step away from zero.
            return divided + dSignum;
        }
        return divided;
    }

    public static final boolean hasFlags(int value, int flags) {
        // True only when every bit of flags is set in value, so flags 0 always gives true.
        return (value & flags) == flags;
    }

    /**
     * Returns the smallest power-of-two exponent whose power is at least x, for example 5 gives 3
     * and 1 gives 0; non-positive x throws.
     */
    public static int ceilLog2(int x) {
        RoundingMode mode = RoundingMode.CEILING;
        if (x <= 0)
            throw new IllegalArgumentException("x (" + x + ") must be > 0");

        switch (mode) {
            case UNNECESSARY:
                // only exact powers of two are accepted
                if (!(x > 0 & (x & (x - 1)) == 0)) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
                break;

            case DOWN:
            case FLOOR:
                break;

            case UP:
            case CEILING:
                // numberOfLeadingZeros of x minus 1 gives the bit length of x minus 1, for example
                // x 8 gives 32 minus 29, so 3, and exact powers of two are not rounded up.
                return 32 - Integer.numberOfLeadingZeros(x - 1);

            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                int leadingZeros = Integer.numberOfLeadingZeros(x);
                int checkAgainst = -1257966797 >>> leadingZeros;
                return 31 - leadingZeros + (~~(checkAgainst - x) >>> 31);

            default:
                throw new AssertionError();
        }
        // Reached by the branches that break, giving the floor of the base-2 logarithm from the
        // highest set bit.
        return 31 - Integer.numberOfLeadingZeros(x);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure lets any checked throwable leave here undeclared, and the RuntimeException
        // return type lets callers write "throw sneakyThrow(t)" so the compiler sees the path end.
        throw (T) thrown;
    }
}
