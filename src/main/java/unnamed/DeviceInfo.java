/*
 * Gathers a one-time snapshot of build, locale, display, battery, network, SIM and Play-services
 * facts from the given Context. Any field that cannot be read keeps its default: -1 for battery,
 * false for charging, "none" for the network type and null for the SIM country.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/** Device facts the launch gate sends in its assessment. */
public final class DeviceInfo {
    public String androidVersion;
    public int sdkVersion;
    public String manufacturer;
    public String brand;
    public String device;
    public String model;
    public String hardware;
    public List supportedAbis;
    public String locale;
    public String timezone;
    public int screenWidthPx;
    public int screenHeightPx;
    public int screenDensityDpi;
    /**
     * -1 marks an unknown level and stays when no battery broadcast comes back or its extras are
     * missing.
     */
    public int batteryLevelPercent = -1;
    public boolean charging;
    public String networkType = "none";
    public String simCountryIso;
    public boolean playServicesAvailable;

    public static DeviceInfo collect(Context context) {
        DeviceInfo info = new DeviceInfo();
        info.androidVersion = Build.VERSION.RELEASE;
        info.sdkVersion = Build.VERSION.SDK_INT;
        info.manufacturer = Build.MANUFACTURER;
        info.brand = Build.BRAND;
        info.device = Build.DEVICE;
        info.model = Build.MODEL;
        info.hardware = Build.HARDWARE;
        info.supportedAbis = Arrays.asList(Build.SUPPORTED_ABIS);
        info.locale = Locale.getDefault().toLanguageTag();
        info.timezone = TimeZone.getDefault().getID();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        info.screenWidthPx = metrics.widthPixels;
        info.screenHeightPx = metrics.heightPixels;
        info.screenDensityDpi = metrics.densityDpi;
        // Passing a null receiver only reads the sticky battery broadcast without registering
        // anything, so there is nothing to unregister.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // Integer math turns the raw level into a percent: level 37 of scale 50 gives 3700 /
            // 50 = 74. A negative level or a scale of zero or less yields -1 instead of dividing
            // by zero.
            info.batteryLevelPercent = level < 0 || scale <= 0 ? -1 : level * 100 / scale;
            info.charging = battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
        }
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the capabilities come back null, which leaves networkType at
        // "none".
        NetworkCapabilities capabilities = connectivity == null ? null
            : connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
        if (capabilities != null) {
            // Wi-Fi is checked before cellular and ethernet, so a network with several transports
            // reports the first match; any other transport gives "other".
            info.networkType = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? "wifi"
                : capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? "cellular"
                : capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ? "ethernet" : "other";
        }
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = telephony == null ? null : telephony.getSimCountryIso();
        // An empty ISO string is stored as null, so an empty value and a missing one read the
        // same.
        info.simCountryIso = iso == null || iso.isEmpty() ? null : iso;
        info.playServicesAvailable = CommonUtils.isGooglePlayServicesValid(context, android.os.Process.myUid());
        return info;
    }
}
