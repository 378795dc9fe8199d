package unnamed;

import android.os.Handler;

/** Main-thread posts and the ways an auth screen leaves: back, or out of the session to login. */
public final class MainThread {
    public static final Handler handler = AppThreads.mainHandler;

    private MainThread() {
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    /** Closes the current screen (Back with nothing of its own to pop). */
    public static void hide() {
        Navigator.goBack();
    }

    /** The session is gone: forget it and start over at login. */
    public static void signOut() {
        AppState.reset();
        Navigator.setRoot(new LoginFragment());
    }
}
