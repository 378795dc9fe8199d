/*
 * Pairs a LegacyScrollHelper with a Looper. The shared MAIN instance is built once, at class
 * initialization, using the main thread's Looper from Looper.getMainLooper().
 */
package unnamed;

import android.os.Looper;

public final class MainThreadHolder {

    public final LegacyScrollHelper config;
    public final Looper mainLooper;
    public static final MainThreadHolder MAIN;

    static {
        LegacyScrollHelper configHelper = new LegacyScrollHelper((byte) 7);
        Looper mainLooper = Looper.getMainLooper();
        MAIN = new MainThreadHolder(configHelper, mainLooper);
    }

    public MainThreadHolder(LegacyScrollHelper config, Looper mainLooper) {
        this.config = config;
        this.mainLooper = mainLooper;
    }
}
