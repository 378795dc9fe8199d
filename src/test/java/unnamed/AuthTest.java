package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.belnonix.R;

import org.junit.Test;
import org.robolectric.Shadows;

/** Register, OTP, login, the PIN gate, forgot and reset password or PIN. */
public class AuthTest extends AppTestBase {

    /** Register from the start up to the OTP screen. */
    OtpVerifyFragment registerToOtp(String mobile) {
        // No session and no has_signed_in flag are stored yet, so the app opens on Register rather
        // than Login.
        start();
        waitForScreen(RegisterFragment.class);
        fill(R.id.name, "Asha");
        fill(R.id.mobile, mobile);
        fill(R.id.password, "pass99");
        fill(R.id.pin, "4321");
        click(view(R.id.submit));
        return waitForScreen(OtpVerifyFragment.class);
    }

    /**
     * Returns the raw session JSON written to preferences, or an empty string while no session is
     * stored.
     */
    String storedToken() {
        return prefs().getString("session", "");
    }

    @Test
    public void registerVerifiesAndSignsIn() {
        registerToOtp("9000000001");
        // The OTP screen also finishes the password and PIN resets below; its mode field tells
        // which flow it belongs to.
        assertEquals("register", ((OtpVerifyFragment) screen()).mode);
        fill(R.id.code, backend.otpFor("9000000001"));
        click(view(R.id.submit));
        waitForScreen(HomeFragment.class);
        assertTrue(backend.account("9000000001").verified);
        assertEquals("4321", backend.account("9000000001").pin);
        // The stored session JSON must contain one of the tokens the backend currently holds; the
        // JSON itself is the failure message.
        assertTrue(storedToken(), backend.sessions.keySet().stream().anyMatch(storedToken()::contains));
    }

    @Test
    public void resendIssuesANewCodeAndTheOldOneIsRefused() {
        registerToOtp("9000000002");
        String first = backend.otpFor("9000000002");
        click(view(R.id.resend));
        // Two waits: first until the backend has issued a different code, then until the resend
        // link shows its sent-again text, so the code typed next is known to be stale.
        waitUntil(() -> !first.equals(backend.otpFor("9000000002")));
        waitUntil(() -> text(view(R.id.resend)).equals(screen().getString(R.string.auth_code_sent_again)));
        fill(R.id.code, first);
        click(view(R.id.submit));
        waitUntil(() -> banner().equals("The code is wrong or has expired"));
        fill(R.id.code, backend.otpFor("9000000002"));
        click(view(R.id.submit));
        waitForScreen(HomeFragment.class);
    }

    @Test
    public void loginWithMobileAndPassword() {
        startAtLogin();
        fill(R.id.mobile, "9876543210");
        fill(R.id.password, "wrong");
        click(view(R.id.submit));
        waitUntil(() -> banner().equals("Wrong mobile number or password"));
        logIn("9876543210", "secret12");
        // The password alone stores no session; one appears only after the PIN gate passes.
        assertEquals("", storedToken());
        enterPin(R.id.pad, "1234");
        ErrorViewBinding drawer = waitForScreen(HomeFragment.class).binding.drawerPanel;
        assertTrue(backend.sessions.keySet().stream().anyMatch(storedToken()::contains));
        assertEquals("Demo User", text((View) drawer.nameView));
        // The mobile number is shown with a +91 prefix joined by a non-breaking space.
        assertEquals("+91\u00A09876543210", text((View) drawer.mobileView));
    }

    /** Home, Funds tab, "payout methods": the gate, then the payout screen. */
    SecurityPinFragment openPinGate() {
        funds();
        click(view(R.id.row_methods));
        return waitForScreen(CallbackFragment.class);
    }

    @Test
    public void pinGateAcceptsThePinAndOpensPayoutMethods() {
        openPinGate();
        enterPin(R.id.pad, "9999");
        // A wrong PIN keeps the gate open and shows its error inside the pad; the right PIN then
        // moves on.
        waitUntil(() -> text(view(R.id.pad).findViewById(R.id.pad_error)).equals("Wrong security PIN"));
        enterPin(R.id.pad, "1234");
        waitForScreen(WalletPayoutFragment.class);
    }

    @Test
    public void pinGateSendMyPinOpensWhatsApp() {
        openPinGate();
        click(view(R.id.forgot));
        // The WhatsApp link is launched as an activity intent, which Robolectric records instead
        // of starting; the loop waits until one is queued.
        waitUntil(() -> Shadows.shadowOf(controller.get()).peekNextStartedActivity() != null);
        Intent intent = Shadows.shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("wa.me", intent.getData().getHost());
        // The path is the backend's WhatsApp number with a 91 country prefix.
        assertEquals("/91" + backend.whatsAppNumber, intent.getData().getPath());
        assertTrue(intent.getData().getQueryParameter("text").contains("9876543210.\n\nPlease send my Security PIN."));
    }

    @Test
    public void forgotPasswordResetsItAndLoginUsesTheNewOne() {
        startAtLogin();
        click(view(R.id.forgot));
        waitForScreen(ProfileFragment.class);
        fill(R.id.mobile, "9000000009");
        click(view(R.id.submit));
        waitUntil(() -> banner().equals("No account uses this mobile number"));
        fill(R.id.mobile, "9876543210");
        click(view(R.id.submit));
        waitForScreen(OtpVerifyFragment.class);
        fill(R.id.code, backend.otpFor("9876543210"));
        click(view(R.id.submit));
        waitForScreen(ResetCredentialScreen.class);
        fill(R.id.fresh, "newpass1");
        fill(R.id.confirm, "newpass2");
        click(view(R.id.submit));
        // The form finds the mismatch itself, so the error can be read without a wait.
        assertEquals("Those passwords don't match", error(R.id.confirm));
        fill(R.id.confirm, "newpass1");
        click(view(R.id.submit));
        waitForScreen(LoginFragment.class);
        // The backend holds the new password before Login is shown again.
        assertEquals("newpass1", backend.account("9876543210").password);
        logIn("9876543210", "newpass1");
    }

    /** After the password the gate opens in otpMode: its link is "forgot PIN". */
    @Test
    public void forgotPinResetsThePinAfterTheCode() {
        startAtLogin();
        logIn("9876543210", "secret12");
        click(view(R.id.forgot));
        waitForScreen(OtpVerifyFragment.class);
        fill(R.id.code, backend.otpFor("9876543210"));
        click(view(R.id.submit));
        waitForScreen(ResetCredentialScreen.class);
        enterPin(R.id.pin_pad, "5678");
        // The pad is filled twice: once to choose the PIN and once to confirm it.
        enterPin(R.id.pin_pad, "5678");
        waitForScreen(LoginFragment.class);
        assertEquals("5678", backend.account("9876543210").pin);
    }

    @Test
    public void authLinksLeadBetweenRegisterLoginAndForgot() {
        start();
        waitForScreen(RegisterFragment.class);
        click(view(R.id.login));
        waitForScreen(LoginFragment.class);
        click(view(R.id.register));
        waitForScreen(RegisterFragment.class);
        click(view(R.id.login));
        waitForScreen(LoginFragment.class);
        click(view(R.id.forgot));
        waitForScreen(ProfileFragment.class);
        click(view(R.id.never_mind));
        waitForScreen(LoginFragment.class);
    }

    @Test
    public void registerRefusesEmptyAndShortFields() {
        start();
        waitForScreen(RegisterFragment.class);
        // Submitting an empty form shows an error under every Field at once.
        click(view(R.id.submit));
        assertEquals("Enter your name", error(R.id.name));
        assertEquals("Enter your mobile number", error(R.id.mobile));
        assertEquals(screen().getString(R.string.auth_choose_password), error(R.id.password));
        assertEquals("Your PIN needs 4 digits", error(R.id.pin));
        fill(R.id.name, "Asha");
        fill(R.id.mobile, "98765");
        fill(R.id.password, "pass99");
        fill(R.id.pin, "12");
        click(view(R.id.submit));
        assertEquals("Enter a 10-digit mobile number", error(R.id.mobile));
        assertEquals("Your PIN needs 4 digits", error(R.id.pin));
        // A field that is now valid has its error cleared, while the others still fail.
        assertEquals("", error(R.id.name));
        assertTrue(view(R.id.submit).isEnabled());
        assertTrue(!backend.methods().contains("iamprekey_register_methodnames001"));
    }

    @Test
    public void registeringATakenMobileShowsTheBackendMessageAndFreesTheForm() {
        start();
        waitForScreen(RegisterFragment.class);
        fill(R.id.name, "Asha");
        fill(R.id.mobile, "9876543210");
        fill(R.id.password, "pass99");
        fill(R.id.pin, "4321");
        click(view(R.id.submit));
        waitUntil(() -> banner().equals("This mobile number is already registered. Please log in"));
        assertTrue(view(R.id.submit).isEnabled() && view(R.id.login).isEnabled());
        // A refused registration leaves the existing account's password unchanged.
        assertEquals("secret12", backend.account("9876543210").password);
    }
}
