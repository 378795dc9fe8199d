package unnamed;

import android.os.Handler;

/** The main-thread handler of the auth screens, and closing the current one. */
public final class AppUi {
    public static final Handler handler = AppThreads.mainHandler;

    private AppUi() {
    }

    /** Closes the current screen (Back with an empty child stack). */
    public static void close() {
        Navigator.goBack();
    }
}
