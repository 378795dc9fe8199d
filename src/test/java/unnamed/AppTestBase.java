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
import com.belnonix.R;
import com.belnonix.ui.widget.Field;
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
        prefs().edit().putBoolean("has_signed_in", true).putString("session", "{\"token\":\"" + token
                + "\",\"mobile\":\"" + mobile + "\",\"name\":\"" + backend.accounts.get(mobile).name + "\"}").commit();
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

    /** Starts with a stored session for the account and waits for Home. */
    public HomeFragment startHome(String mobile) {
        storeSession(mobile);
        start();
        return waitForScreen(HomeFragment.class);
    }

    /** Starts signed in as the demo user and opens the Funds tab from Home's bottom bar. */
    public void funds() {
        click(startHome("9876543210").getView().findViewById(R.id.nav_funds));
        waitForScreen(DefaultTabFragment.class);
    }

    /** Starts as a user who has signed in before, without a session, and waits for Login. */
    public LoginFragment startAtLogin() {
        prefs().edit().putBoolean("has_signed_in", true).commit();
        start();
        return waitForScreen(LoginFragment.class);
    }

    /** Fills the login screen and submits it; the security-PIN gate comes next. */
    public SecurityPinFragment logIn(String mobile, String password) {
        fill(R.id.mobile, mobile);
        fill(R.id.password, password);
        click(view(R.id.submit));
        return waitForScreen(SecurityPinFragment.class);
    }

    /** The view with this id on the current screen. */
    public View view(int id) {
        return screen().getView().findViewById(id);
    }

    /** Types into the Field with this id. */
    public void fill(int id, String value) {
        ((Field) view(id)).setText(value);
    }

    /** The error the Field with this id shows. */
    public String error(int id) {
        return text(((Field) view(id)).errorView);
    }

    /** The message of the screen's banner. */
    public String banner() {
        return text(view(R.id.banner).findViewById(R.id.banner_text));
    }

    /** Taps the keys (tagged with their digit) of the PIN pad with this id. */
    public void enterPin(int padId, String digits) {
        View pad = view(padId);
        for (char c : digits.toCharArray()) {
            click(pad.findViewWithTag(String.valueOf(c)));
        }
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
