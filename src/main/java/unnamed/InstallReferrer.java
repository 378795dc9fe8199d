package unnamed;

/**
 * The install attribution kept by ConfigSnapshot (prefs "gate_install_attribution"): the raw
 * referrer string, the referrer click and install begin times in seconds, and the app version that
 * was installed (null when none was stored). The integrity payload and analytics read it.
 */
public final class InstallReferrer {
    public final String rawReferrer;
    public final long referrerClickTimestampSeconds;
    public final long installBeginTimestampSeconds;
    public final String installVersion;

    public InstallReferrer(String rawReferrer, long referrerClickTimestampSeconds,
            long installBeginTimestampSeconds, String installVersion) {
        this.rawReferrer = rawReferrer;
        this.referrerClickTimestampSeconds = referrerClickTimestampSeconds;
        this.installBeginTimestampSeconds = installBeginTimestampSeconds;
        this.installVersion = installVersion;
    }
}
