/*
 * Static helpers for an Android app: checks that log or throw, package ownership and Play services
 * signature checks, device identifier collection, root and emulator heuristics, date parsing,
 * market-name lookup, and building a JSON device-integrity payload. collectDeviceIds waits on a
 * latch held by a PreferenceStore before reading the advertising identifiers cached there, so
 * whatever fills that cache must also count the latch down. buildIntegrityPayload takes DeviceIds
 * along with the other signal objects and writes them into one nested JSON object. On the instance
 * side the class is an equality strategy: subclasses supply valuesEqual and hashValue, and the
 * defaults describe empty metadata.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses must implement valuesEqual and hashValue; the static helpers are called without an
 * instance.
 */
public abstract class CommonUtils {
    /**
     * Three-letter month names with January at index zero, so month number m maps to index m - 1;
     * the contents are the same as MONTH_NAMES.
     */
    public static final String[] MONTH_ABBREVIATIONS = new String[]{"Jan",
            "Feb",
            "Mar",
            "Apr",
            "May",
            "Jun",
            "Jul",
            "Aug",
            "Sep",
            "Oct",
            "Nov",
            "Dec"};
    /**
     * Fixed channel names; filterKnownChannels returns matches in this order, whatever order its
     * input has.
     */
    public static final String[] KNOWN_CHANNELS = new String[]{"main", "starline", "disawar"};

    /** Short month names, January first, for dates shown as "7 Mar 2025". */
    public static final String[] MONTH_NAMES = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    public static final LegacyScrollHelper SAVED_STATE_REGISTRY_OWNER_KEY = new LegacyScrollHelper((byte) 13);
    public static final BackoffPolicy DEFAULT_ARGS_KEY = new BackoffPolicy((byte) 14);
    /**
     * Long user-property names, matched by index to USER_PROPERTY_SHORT_NAMES; both arrays hold 15
     * entries.
     */
    public static final String[] USER_PROPERTY_NAMES = new String[]{"firebase_last_notification",
            "first_open_time",
            "first_visit_time",
            "last_deep_link_referrer",
            "user_id",
            "last_advertising_id_reset",
            "first_open_after_install",
            "lifetime_user_engagement",
            "session_user_engagement",
            "non_personalized_ads",
            "ga_session_number",
            "ga_session_id",
            "last_gclid",
            "session_number",
            "session_id"};
    /**
     * Short form of the USER_PROPERTY_NAMES entry at the same index. "_sno" and "_sid" each appear
     * twice (for ga_session_number and session_number, and for ga_session_id and session_id), so a
     * short name does not map back to a single long name.
     */
    public static final String[] USER_PROPERTY_SHORT_NAMES = new String[]{"_ln",
            "_fot",
            "_fvt",
            "_ldl",
            "_id",
            "_lair",
            "_fi",
            "_lte",
            "_se",
            "_npa",
            "_sno",
            "_sid",
            "_lgclid",
            "_sno",
            "_sid"};

    public CommonUtils() {
    }

    /**
     * The int argument is ignored, so this behaves like the no-argument constructor.
     */
    public CommonUtils(int ignored) {
    }

    /**
     * Returns true when AppOpsManager.checkPackage accepts that pkg belongs to callingUid, and
     * false when it throws SecurityException. A missing app-ops service raises
     * NullPointerException instead of returning false.
     */
    public static boolean isPackageOwnedBy(Context context, int callingUid, String pkg) {
        PackageHelper helper = new PackageHelper(context);
        try {
            AppOpsManager appOps = (AppOpsManager) helper.context.getSystemService("appops");
            if (appOps == null) {
                throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
            }
            appOps.checkPackage(callingUid, pkg);
            return true;
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * A false condition is only logged through Logger2, nothing is thrown, so the caller carries
     * on after a failed check.
     */
    public static void checkArgument(String message, boolean condition) {
        if (condition) {
            return;
        }
        Logger2.logError(message);
    }

    /**
     * The capacity leaves 40 characters after the field name for the fixed text and the number.
     * For example, requireNonNegative(-3, "count") throws with "count cannot be negative but was:
     * -3".
     */
    public static void requireNonNegative(int value, String field) {
        if (value < 0) {
            int capacity = field.length() + 40;
            String message = new StringBuilder(capacity).append(field).append(" cannot be negative but was: ").append(value).toString();
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * As with checkArgument, a null value is only reported through Logger2.logMissing and nothing
     * is thrown.
     */
    public static void requireNonNull(Object value, String message) {
        if (value != null) {
            return;
        }
        Logger2.logMissing(message);
    }

    /**
     * Fills a new DeviceIds in two steps. First androidId comes from Settings.Secure, with null or
     * blank stored as null. Then the advertising fields are copied from the store's cache once its
     * latch opens. Each step catches RuntimeException on its own, so a failure leaves only that
     * part unset. The call can block for up to 3 seconds.
     */
    public static DeviceIds collectDeviceIds(Context context, PreferenceStore prefsProvider) {
        DeviceIds ids = new DeviceIds();
        DeviceIds container = null;
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            ids.androidId = androidId == null || androidId.trim().isEmpty() ? null : androidId;
        } catch (RuntimeException e) {
            ViewUtils.logWarning("android id unavailable: ".concat(e.getClass().getSimpleName()));
        }
        try {
            // The labeled block lets a timeout or an interrupt skip the cache read and still reach
            // the copy step, where container stays null.
            waitForAdvertisingId:
            {
                try {
                    if (!((CountDownLatch) prefsProvider.state).await(3000L, TimeUnit.MILLISECONDS)) {
                        ViewUtils.logWarning("advertising id timed out");
                        break waitForAdvertisingId;
                    }
                } catch (InterruptedException e) {
                    // Sets the interrupt flag again so code further up the stack can still see the
                    // interruption.
                    Thread.currentThread().interrupt();
                    break waitForAdvertisingId;
                }
                // The cache is read only after the latch has opened. A null cache leaves the
                // advertising fields at their defaults.
                container = (DeviceIds) prefsProvider.prefsCache;
            }
            if (container != null) {
                ids.advertisingId = container.advertisingId;
                ids.limitAdTracking = container.limitAdTracking;
            }
        } catch (RuntimeException e) {
            ViewUtils.logWarning("advertising id unavailable: ".concat(e.getClass().getSimpleName()));
        }
        return ids;
    }

    /**
     * Uses the manifest parentActivityName first, then the PARENT_ACTIVITY meta-data entry, and
     * returns null when neither exists. It throws NameNotFoundException for an unknown component.
     * The query flags switch at API level 29.
     */
    public static String getParentActivityName(Context context, ComponentName component) throws PackageManager.NameNotFoundException {
        ActivityInfo info = context.getPackageManager()
                .getActivityInfo(component, Build.VERSION.SDK_INT >= 29 ? 269222528 : 787072);
        String parentName = info.parentActivityName;
        if (parentName != null) {
            return parentName;
        }
        BaseBundle metaData = info.metaData;
        if (metaData == null) {
            return null;
        }
        String declared = metaData.getString("android.support.PARENT_ACTIVITY");
        if (declared == null) {
            return null;
        }
        // A leading dot marks a class name relative to the app package: ".MainActivity" becomes
        // "com.example.app.MainActivity" when the package is com.example.app.
        if (declared.charAt(0) == '.') {
            return context.getPackageName() + declared;
        }
        return declared;
    }

    // Parses mount table lines and reports whether /system, or a "/" mount that is not a RAM filesystem, is mounted read-write.
    public static boolean hasWritableSystemMount(ArrayList lines) {
        int size = lines.size();
        Boolean systemRw = null;
        Boolean rootRw = null;
        for (int index = 0; index < size; index++) {
            String line = (String) lines.get(index);
            // Fields are split on whitespace as device, mount point, filesystem type and options;
            // lines with fewer than four fields are skipped.
            String[] parts = line.trim().split("\\s+");
            if (parts.length < 4) {
                continue;
            }
            String mountPoint = parts[1];
            String fsType = parts[2];
            if (!mountPoint.equals("/system") && !mountPoint.equals("/")) {
                continue;
            }
            String[] options = parts[3].split(",");
            boolean writable = false;
            for (String option : options) {
                if (option.equals("rw")) {
                    writable = true;
                    break;
                }
            }
            // If a mount point appears on several lines, the last line wins, because each match
            // overwrites the flag.
            if (mountPoint.equals("/system")) {
                systemRw = writable;
                continue;
            }
            // RAM-backed root filesystems do not count. "rootfs / rootfs rw 0 0" leaves rootRw
            // null, while "/dev/block/dm-0 / ext4 rw,seclabel 0 0" sets it to true.
            if (!fsType.equals("rootfs") && !fsType.equals("tmpfs") && !fsType.equals("ramfs")) {
                rootRw = writable;
            }
        }
        // A null flag means no qualifying line was seen, and it counts as not writable.
        return Boolean.TRUE.equals(systemRw) || Boolean.TRUE.equals(rootRw);
    }

    /**
     * Matches lowercased Build fields against emulator substrings, and any single hit returns
     * true. Brand and device count only as a pair, both starting with "generic", because && binds
     * tighter than ||.
     */
    public static boolean isEmulator() {
        // toLowerCaseOrEmpty turns a null Build field into "", which matches none of the tests.
        String fingerprint = toLowerCaseOrEmpty(Build.FINGERPRINT);
        String model = toLowerCaseOrEmpty(Build.MODEL);
        String manufacturer = toLowerCaseOrEmpty(Build.MANUFACTURER);
        String product = toLowerCaseOrEmpty(Build.PRODUCT);
        String brand = toLowerCaseOrEmpty(Build.BRAND);
        String device = toLowerCaseOrEmpty(Build.DEVICE);
        return fingerprint.startsWith("generic") || fingerprint.contains("/generic/") || fingerprint.contains("vbox86")
                || fingerprint.contains("emulator") || fingerprint.contains("sdk_gphone") || model.contains("google_sdk")
                || model.contains("emulator") || model.contains("android sdk built for") || model.contains("sdk_gphone")
                || manufacturer.contains("genymotion") || brand.startsWith("generic") && device.startsWith("generic")
                || product.equals("google_sdk") || product.contains("sdk_gphone") || product.contains("sdk_x86")
                || product.contains("sdk_google") || product.contains("vbox86") || product.contains("emulator")
                || product.contains("simulator") || device.contains("vbox86");
    }

    /**
     * Returns true only when uid owns the Play services package and its PackageInfo passes
     * SignatureVerifier.hasSignature with false. Failing that, it must pass with true, and
     * BuildPolicy.allowsTestKeys must accept the verifier's config. A package the manager cannot
     * find gives false, with a debug log when that tag is loggable.
     */
    public static boolean isGooglePlayServicesValid(Context context, int uid) {
        if (isPackageOwnedBy(context, uid, "com.google.android.gms")) {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo;
            try {
                packageInfo = packageManager.getPackageInfo("com.google.android.gms", 64);
            } catch (PackageManager.NameNotFoundException e) {
                if (Log.isLoggable("UidVerifier", 3)) {
                    Log.d("UidVerifier", "Package manager can't find google play services package, defaulting to false");
                }
                return false;
            }
            SignatureVerifier verifier = SignatureVerifier.getInstance(context);
            if (packageInfo != null) {
                if (!SignatureVerifier.hasSignature(packageInfo, false)) {
                    if (!SignatureVerifier.hasSignature(packageInfo, true)) {
                        return false;
                    }
                    if (!BuildPolicy.allowsTestKeys(verifier.config)) {
                        Log.w("GoogleSignatureVerifier", "Test-keys aren't accepted on this build.");
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Maps a market code to its display name from GameConfig.marketNames. An unknown code comes
     * back unchanged, and an unmapped null code gives "".
     */
    public static String lookupOrEmpty(String code) {
        String name = (String) GameConfig.marketNames.get(code);
        if (name != null) {
            return name;
        }
        return code == null ? "" : code;
    }

    /**
     * The result array is matched by index to codes; each entry goes through lookupOrEmpty, so an
     * unmapped null becomes "".
     */
    public static String[] resolveAll(ArrayList codes) {
        int size = codes.size();
        String[] names = new String[size];
        for (int i = 0; i < size; i++) {
            names[i] = lookupOrEmpty((String) codes.get(i));
        }
        return names;
    }

    public static String toLowerCaseOrEmpty(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }

    public static void findRootView(EditorInfo editorInfo, InputConnection inputConnection, TextView textView) {
        if (inputConnection != null && editorInfo.hintText == null) {
            // Walks up the view hierarchy without acting on it.
            for (ViewParent parent = textView.getParent(); parent instanceof View; parent = parent.getParent()) {
            }
        }
    }

    /**
     * The result keeps KNOWN_CHANNELS order, drops unknown names and never repeats a name.
     * ["disawar", "main", "x"] gives ["main", "disawar"], and a null list gives an empty result.
     */
    public static ArrayList filterKnownChannels(List channels) {
        ArrayList result = new ArrayList(KNOWN_CHANNELS.length);
        if (channels != null) {
            String[] names = KNOWN_CHANNELS;
            for (int i = 0; i < names.length; ++i) {
                String name = names[i];
                if (channels.contains(name)) {
                    result.add(name);
                }
            }
        }
        return result;
    }

    /**
     * Parses "yyyy-MM-dd" into {year, month, day} and returns null for any other shape or an
     * out-of-range month or day. The day is checked only against 1 to 31, so day 31 passes for
     * every month.
     */
    public static int[] parseDate(String date) {
        if (date != null && date.length() == 10 && date.charAt(4) == '-' && date.charAt(7) == '-') {
            try {
                int year = Integer.parseInt(date.substring(0, 4));
                int month = Integer.parseInt(date.substring(5, 7));
                int day = Integer.parseInt(date.substring(8, 10));
                if (month < 1 || month > 12 || day < 1 || day > 31) {
                    return null;
                }
                return new int[]{year, month, day};
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Reads attr from the platform Animation_Activity style and returns its resource id, or -1
     * when the style does not set it. The TypedArray is recycled before returning.
     */
    public static int resolveResourceId(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{attr});
        int id = array.getResourceId(0, -1);
        array.recycle();
        return id;
    }

    /**
     * Writes input and the optional referrer as {assessment, installAttribution, clientPlatform}
     * and returns the JSON text. Missing locale, timezone and versionName become "", while other
     * missing strings become JSON null; null entries in the ABI and check lists are dropped.
     */
    public static String buildIntegrityPayload(IntegrityInput input, InstallReferrer referrer) throws JSONException {
        JSONObject payload = new JSONObject();
        JSONObject assessment = new JSONObject();
        DeviceInfo deviceInfo = input.deviceInfo;
        JSONObject deviceJson = new JSONObject();
        deviceJson.put("androidVersion", deviceInfo.androidVersion);
        deviceJson.put("sdkVersion", deviceInfo.sdkVersion);
        deviceJson.put("manufacturer", deviceInfo.manufacturer);
        deviceJson.put("brand", deviceInfo.brand);
        deviceJson.put("device", deviceInfo.device);
        deviceJson.put("model", deviceInfo.model);
        deviceJson.put("hardware", deviceInfo.hardware);
        List abis = deviceInfo.supportedAbis;
        JSONArray abiArray = new JSONArray();
        if (abis != null) {
            // A null list gives an empty array, not JSON null.
            for (String abi : (List<String>) abis) {
                if (abi != null) {
                    abiArray.put(abi);
                }
            }
        }
        deviceJson.put("supportedAbis", abiArray);
        String locale = deviceInfo.locale;
        String empty = "";
        deviceJson.put("locale", locale == null ? "" : locale);
        String timezone = deviceInfo.timezone;
        deviceJson.put("timezone", timezone == null ? "" : timezone);
        deviceJson.put("screenWidthPx", deviceInfo.screenWidthPx);
        deviceJson.put("screenHeightPx", deviceInfo.screenHeightPx);
        deviceJson.put("screenDensityDpi", deviceInfo.screenDensityDpi);
        deviceJson.put("batteryLevelPercent", deviceInfo.batteryLevelPercent);
        deviceJson.put("isCharging", deviceInfo.charging);
        deviceJson.put("networkType", deviceInfo.networkType);
        Object simCountryIso = deviceInfo.simCountryIso;
        // JSONObject.NULL keeps the key with a null value, whereas putting a Java null would
        // remove the key.
        deviceJson.put("simCountryIso", simCountryIso == null ? JSONObject.NULL : simCountryIso);
        deviceJson.put("playServicesAvailable", deviceInfo.playServicesAvailable);
        assessment.put("deviceInfo", deviceJson);

        // appInfo uses ItemBatcher fields: tag holds the package name, timestamps the version
        // name, totalDuration the version code, items the install source and settings the
        // certificate hash.
        ItemBatcher appInfo = input.appInfo;
        JSONObject appJson = new JSONObject();
        appJson.put("packageName", (String) appInfo.tag);
        String versionName = (String) appInfo.timestamps;
        appJson.put("versionName", versionName != null ? versionName : empty);
        appJson.put("versionCode", appInfo.totalDuration);
        Object installSource = (String) appInfo.items;
        appJson.put("installSource", installSource == null ? JSONObject.NULL : installSource);
        Object signingCertificate = (String) appInfo.settings;
        appJson.put("signingCertificateSha256", signingCertificate == null ? JSONObject.NULL : signingCertificate);
        assessment.put("appInfo", appJson);

        DeviceIds identity = input.identity;
        JSONObject identityJson = new JSONObject();
        Object androidId = (String) identity.androidId;
        identityJson.put("androidId", androidId == null ? JSONObject.NULL : androidId);
        Object advertisingId = (String) identity.advertisingId;
        identityJson.put("advertisingId", advertisingId == null ? JSONObject.NULL : advertisingId);
        identityJson.put("isLimitAdTrackingEnabled", identity.limitAdTracking);
        assessment.put("identitySignals", identityJson);

        // The root and emulator scores both use DialogBuilder: theme holds the score and
        // builderOrWrapper the list of triggered check names.
        DialogBuilder rootScore = input.rootScore;
        JSONObject rootJson = new JSONObject();
        rootJson.put("score", rootScore.theme);
        List rootChecks = (List) rootScore.builderOrWrapper;
        JSONArray rootArray = new JSONArray();
        if (rootChecks != null) {
            for (String check : (List<String>) rootChecks) {
                if (check != null) {
                    rootArray.put(check);
                }
            }
        }
        rootJson.put("triggeredChecks", rootArray);
        assessment.put("rootScore", rootJson);

        DialogBuilder emulatorScore = input.emulatorScore;
        JSONObject emulatorJson = new JSONObject();
        emulatorJson.put("score", emulatorScore.theme);
        List emulatorChecks = (List) emulatorScore.builderOrWrapper;
        JSONArray emulatorArray = new JSONArray();
        if (emulatorChecks != null) {
            for (String check : (List<String>) emulatorChecks) {
                if (check != null) {
                    emulatorArray.put(check);
                }
            }
        }
        emulatorJson.put("triggeredChecks", emulatorArray);
        assessment.put("emulatorScore", emulatorJson);

        VpnStatus vpnStatus = input.vpnStatus;
        JSONObject vpnJson = new JSONObject();
        vpnJson.put("isConnected", vpnStatus.isConnected);
        vpnJson.put("hasVpnTransport", vpnStatus.hasVpnTransport);
        vpnJson.put("hasVpnCapabilities", vpnStatus.hasVpnCapabilities);
        assessment.put("vpnStatus", vpnJson);

        DebugStatus debugStatus = input.debugStatus;
        JSONObject debugJson = new JSONObject();
        debugJson.put("isDebuggerAttached", debugStatus.isDebuggerAttached);
        debugJson.put("isDeveloperOptionsEnabled", debugStatus.isDeveloperOptionsEnabled);
        debugJson.put("isUsbDebuggingEnabled", debugStatus.isUsbDebuggingEnabled);
        debugJson.put("isDebuggableBuild", debugStatus.isDebuggableBuild);
        debugJson.put("isTestOnlyBuild", debugStatus.isTestOnlyBuild);
        assessment.put("debugStatus", debugJson);

        IntegrityToken integrity = input.integrity;
        JSONObject integrityJson = new JSONObject();
        // requestToken is always sent as null; getClass only forces a NullPointerException when
        // integrity is missing.
        integrity.getClass();
        integrityJson.put("requestToken", JSONObject.NULL);
        Object failureReason = integrity.failureReason;
        integrityJson.put("requestFailureReason", failureReason == null ? JSONObject.NULL : failureReason);
        assessment.put("integrity", integrityJson);
        // The timestamp sits inside assessment, next to the signal groups, not at the top level of
        // the payload.
        assessment.put("timestampEpochMillis", input.timestamp);
        payload.put("assessment", assessment);

        Object attribution;
        // With no referrer the key stays present with a null value instead of being left out.
        if (referrer == null) {
            attribution = JSONObject.NULL;
        } else {
            JSONObject referrerJson = new JSONObject();
            attribution = referrerJson;
            Object rawReferrer = referrer.rawReferrer;
            referrerJson.put("rawReferrer", rawReferrer == null ? JSONObject.NULL : rawReferrer);
            referrerJson.put("referrerClickTimestampSeconds", referrer.referrerClickTimestampSeconds);
            referrerJson.put("installBeginTimestampSeconds", referrer.installBeginTimestampSeconds);
            Object installVersion = referrer.installVersion;
            referrerJson.put("installVersion", installVersion == null ? JSONObject.NULL : installVersion);
        }
        payload.put("installAttribution", attribution);
        payload.put("clientPlatform", "android");
        return payload.toString();
    }

    /**
     * The defaults describe empty metadata: zero entries, and any index read throws.
     */
    public int getEntryCount() {
        return 0;
    }

    public Object getValueAt(int index) {
        throw new IndexOutOfBoundsException("cannot read from empty metadata");
    }

    /**
     * The same reference, including two nulls, is equal, and exactly one null is unequal.
     * Otherwise valuesEqual decides, so it never receives null.
     */
    public boolean equalsSafe(Object first, Object second) {
        if (first == second) {
            return true;
        }
        if (first != null && second != null) {
            return valuesEqual(first, second);
        }
        return false;
    }

    public abstract boolean valuesEqual(Object first, Object second);

    /**
     * Subclasses must keep hashValue consistent with valuesEqual.
     */
    public abstract int hashValue(Object value);

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable passes through unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
