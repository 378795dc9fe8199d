package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belnonix.MainActivity;
import com.belnonix.backend.StandInBackend;

import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Starts the stand-in backend and the app as Android starts it, and waits for screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public StandInBackend backend;
    public ActivityController<MainActivity> controller;

    @Before
    public void startBackend() {
        StandInBackend.start();
        backend = StandInBackend.current();
        backend.setClock(LocalDate.now(backend.zone).atTime(9, 0));
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @After
    public void stopBackend() {
        StandInBackend.stop();
    }

    public SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("app", 0);
    }

    /** Stores a signed-in session for the account, as a login leaves it. */
    public void storeSession(String mobile) {
        String token = backend.signIn(mobile);
        prefs().edit().putBoolean("has_signed_in", true)
                .putString("session", "{\"token\":\"" + token + "\",\"mobile\":\"" + mobile + "\"}").commit();
    }

    public MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /** Runs the main looper while background requests finish, until the condition holds. */
    public void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; screen is " + screen());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public Fragment screen() {
        return controller.get().getSupportFragmentManager().findFragmentById(Navigator.containerId);
    }

    @SuppressWarnings("unchecked")
    public <T extends Fragment> T waitForScreen(Class<T> type) {
        waitUntil(() -> type.isInstance(screen()) && screen().getView() != null);
        return (T) screen();
    }

    public void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
