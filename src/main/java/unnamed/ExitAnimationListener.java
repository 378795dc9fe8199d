package unnamed;

import android.window.SplashScreen;
import android.window.SplashScreenView;

import com.belnonix.MainActivity;

/** API 31+: the system splash screen goes as soon as the app's first frame is ready. */
public final class ExitAnimationListener implements SplashScreen.OnExitAnimationListener {
    @Override
    public void onSplashScreenExit(SplashScreenView view) {
        MainActivity.removeSplashScreen(view);
    }
}
