/*
 * Drives app launch against the backend and checks where its launch gate leads: each test sets
 * gate settings on `backend`, starts the app, waits for a fragment, and the last two tests work
 * the error screen's retry and exit buttons.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.belnonix.R;

import java.time.Duration;
import org.junit.Test;

/** The launch gate and the first route, and the error screen. */
public class StartTest extends AppTestBase {

    @Test
    public void newUserIsSentToRegister() {
        start();
        waitForScreen(RegisterFragment.class);
        // A plain launch posts to the gate exactly once.
        assertEquals(1, backend.gatePayloads.size());
    }

    @Test
    public void storedSessionOpensHome() {
        storeSession("9876543210");
        start();
        waitForScreen(HomeFragment.class);
    }

    @Test
    public void returningUserIsSentToLogin() {
        startAtLogin();
    }

    @Test
    public void refusedGateShowsErrorAndRetryStartsOver() {
        backend.maintenance = true;
        start();
        waitForScreen(ErrorFragment.class);
        backend.maintenance = false;
        click(screen().getView().findViewById(com.belnonix.R.id.error_retry));
        waitForScreen(RegisterFragment.class);
        // The gate records each payload before judging it, so the refused launch counts too; with
        // maintenance off the retry passes, which gives at least two.
        assertTrue(backend.gatePayloads.size() >= 2);
    }

    @Test
    public void rateLimitedGateCountsDownThenExitFinishes() {
        // With a limit of 0 the very first gate call makes 1 > 0, so the gate answers 429 with a
        // 60-second Retry-After; idling 61 seconds goes past it.
        backend.gateCallsPerMinute = 0;
        start();
        View error = waitForScreen(ErrorFragment.class).getView();
        View retry = error.findViewById(R.id.error_retry);
        assertFalse(retry.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(retry.isEnabled());
        click(error.findViewById(R.id.error_exit));
        assertTrue(controller.get().isFinishing());
    }
}
