/*
 * Gathers device, app, identity, root, emulator, VPN and debug signals into one object through
 * collect, which fills the fields in that order and stamps the time last. The root score comes
 * from su paths, the build tags and /proc/mounts. App info reads the package's own version,
 * installer and first signing certificate. No integrity token is requested: the token is always
 * null, and only a failure reason, chosen by whether Play services are available, is set.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

/** Everything the launch gate assesses, gathered once per fetch. */
public final class IntegrityInput {
    /**
     * Paths checked for a su binary. Finding any of them counts once, because the loop stops at
     * the first hit.
     */
    public static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su",
        "/su/bin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/app/Superuser.apk"};

    public DeviceInfo deviceInfo;
    public ItemBatcher appInfo;
    public DeviceIds identity;
    public DialogBuilder rootScore;
    public DialogBuilder emulatorScore;
    public VpnStatus vpnStatus;
    public DebugStatus debugStatus;
    public IntegrityToken integrity;
    public long timestamp;

    /**
     * The advertising-id lookup CommonUtils.collectDeviceIds waits on: no advertising-id service
     * is present, so it is settled at once with no id.
     */
    public static final PreferenceStore ADVERTISING_ID = advertisingIdLookup();

    /**
     * Counts the lookup's latch down once while building it, before any caller can wait on it.
     */
    private static PreferenceStore advertisingIdLookup() {
        PreferenceStore lookup = new PreferenceStore((byte) 0);
        ((CountDownLatch) lookup.state).countDown();
        return lookup;
    }

    public static IntegrityInput collect(Context context) {
        IntegrityInput input = new IntegrityInput();
        input.deviceInfo = DeviceInfo.collect(context);
        input.appInfo = appInfo(context);
        input.identity = CommonUtils.collectDeviceIds(context, ADVERTISING_ID);
        input.rootScore = rootScore();
        input.emulatorScore = MenuBuilder.detectEmulator(context);
        input.vpnStatus = VpnStatus.collect(context);
        input.debugStatus = DebugStatus.collect(context);
        // The reason is play_services_unavailable when Play services are missing and
        // integrity_not_requested otherwise; the token stays null either way.
        input.integrity = new IntegrityToken(null,
            input.deviceInfo.playServicesAvailable ? "integrity_not_requested" : "play_services_unavailable");
        // Taken after every check, so it marks when collection finished rather than when it began.
        input.timestamp = System.currentTimeMillis();
        return input;
    }

    /** Package name, version, installer and signing certificate digest. */
    public static ItemBatcher appInfo(Context context) {
        ItemBatcher app = new ItemBatcher();
        String name = context.getPackageName();
        app.tag = name;
        PackageManager manager = context.getPackageManager();
        try {
            // GET_SIGNATURES makes info.signatures hold the signing certificates that are hashed
            // below.
            PackageInfo info = manager.getPackageInfo(name, PackageManager.GET_SIGNATURES);
            app.timestamps = info.versionName;
            // getLongVersionCode exists from API 28; older versions fall back to the int
            // versionCode.
            app.totalDuration = Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
            Signature[] signatures = info.signatures;
            if (signatures != null && signatures.length > 0) {
                StringBuilder hex = new StringBuilder();
                // Only the first certificate is hashed. Each byte becomes two lowercase hex
                // digits, so the SHA-256 digest gives 64 characters.
                for (byte b : MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray())) {
                    hex.append(String.format("%02x", b));
                }
                app.settings = hex.toString();
            }
            // Runs after the digest, so a failure earlier in the block leaves the installer unset.
            app.items = manager.getInstallerPackageName(name);
        } catch (Exception e) {
            // A failure leaves the remaining fields unset, logs only the exception's class name,
            // and the partly filled object is still returned.
            ViewUtils.logWarning("app info unavailable: ".concat(e.getClass().getSimpleName()));
        }
        return app;
    }

    /** Score 0..100 from su binaries, test-keys and a writable system mount, with the checks that hit. */
    public static DialogBuilder rootScore() {
        ArrayList<String> checks = new ArrayList<>();
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                checks.add("su_binary");
                break;
            }
        }
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            checks.add("test_keys");
        }
        // If a read fails partway, mounts keeps the lines already read and the check below runs on
        // them.
        ArrayList<String> mounts = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/mounts"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                mounts.add(line);
            }
        } catch (IOException e) {
            // an unreadable mount table counts as no evidence
        }
        if (CommonUtils.hasWritableSystemMount(mounts)) {
            checks.add("rw_system");
        }
        DialogBuilder score = new DialogBuilder();
        // Each hit adds 40, capped at 100: one hit gives 40, two give 80, and all three give 120,
        // capped to 100.
        score.theme = Math.min(100, checks.size() * 40);
        // The names of the checks that hit, in the order they were checked.
        score.builderOrWrapper = checks;
        return score;
    }
}
