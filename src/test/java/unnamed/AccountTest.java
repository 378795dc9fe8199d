package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnonix.R;
import com.belnonix.screens.wallet.WalletRow;
import com.belnonix.ui.widget.SupportButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Support contacts, change password, profile, security PIN, settings, details. */
public class AccountTest extends AppTestBase {

    /** Opens the drawer and taps the item with the label given. */
    void drawer(ScaffoldTabFragment tab, int label) {
        // Tapping the menu view opens the drawer; its rows are then scanned for one whose label
        // text equals the string resource.
        click(tab.getView().findViewById(R.id.menu));
        ViewGroup list = tab.getView().findViewById(R.id.drawer_list);
        String text = tab.getString(label);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.label);
            // Rows with no R.id.label child are skipped instead of failing the lookup.
            if (name != null && text.equals(text(name))) {
                click(list.getChildAt(i));
                return;
            }
        }
        // Fails with the wanted label when no row matched, instead of silently clicking nothing.
        throw new AssertionError("no drawer item " + text);
    }

    Intent started() {
        // getNextStartedActivity removes and returns the oldest launch not yet read, so each call
        // moves to the next intent; reading it twice for one tap would skip a launch.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Home's drawer, Settings, then the row given. */
    void settingsRow(int row) {
        // Always signs in as the same seeded account, so tests using this helper share its seeded
        // data.
        drawer(startHome("9876543210"), R.string.menu_settings);
        waitForScreen(SettingsFragment.class);
        click(view(row));
    }

    @Test
    public void supportTabShowsContactsAndCallsAndChats() {
        HomeFragment home = startHome("9876543210");
        click(home.getView().findViewById(R.id.nav_support));
        WalletSupportFragment support = waitForScreen(WalletSupportFragment.class);
        // The contact comes from a background request. Until wallet is set, a row tap only starts
        // the load and would launch no intent.
        waitUntil(() -> support.wallet != null);
        assertEquals(backend.supportNumber, text(((WalletRow) view(R.id.row_call)).subtitle));
        click(view(R.id.row_call));
        Intent call = started();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:" + backend.supportNumber, call.getDataString());
        click(view(R.id.row_whatsapp));
        assertEquals("https://wa.me/91" + backend.whatsAppNumber, started().getDataString());
    }

    @Test
    public void changedPasswordIsRefusedWhenMismatchedAndUsedByTheNextLogin() {
        settingsRow(R.id.row_password);
        waitForScreen(ChangePasswordFragment.class);
        // The mismatch error is asserted right after the click, with no waitUntil in between.
        fill(R.id.fresh, "newpass1");
        fill(R.id.confirm, "newpass2");
        click(view(R.id.submit));
        assertEquals("Those passwords don't match", error(R.id.confirm));
        fill(R.id.confirm, "newpass1");
        click(view(R.id.submit));
        waitForScreen(SettingsFragment.class);
        click(view(R.id.base_back));
        drawer(waitForScreen(HomeFragment.class), R.string.menu_logout);
        // Logging out first asks for confirmation in an AlertDialog; its positive button confirms.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForScreen(LoginFragment.class);
        // logIn waits for the security-PIN screen, which is reached only if the backend accepted
        // the new password.
        logIn("9876543210", "newpass1");
    }

    @Test
    public void profileRefusesABadEmailThenSavesNameAndEmailAndTheDrawerShowsTheName() {
        drawer(startHome("9876543210"), R.string.menu_profile);
        WalletFragment profile = waitForScreen(WalletFragment.class);
        // Waits for loaded so the saved profile has filled the fields before the test types over
        // them.
        waitUntil(() -> profile.loaded);
        fill(R.id.name, "Asha Rao");
        fill(R.id.email, "not-an-email");
        // The backend rejects an email without an @, so the save fails and its message shows in
        // the banner once saving drops back to false.
        click(view(R.id.submit));
        waitUntil(() -> !profile.saving);
        assertEquals("Enter a valid email address", banner());
        fill(R.id.email, "asha@example.com");
        click(view(R.id.submit));
        waitUntil(() -> !profile.saving);
        // Checks the backend's stored account, not just the screen.
        assertEquals("asha@example.com", backend.account("9876543210").email);
        assertEquals("Asha Rao", backend.account("9876543210").name);
        click(view(R.id.base_back));
        waitForScreen(HomeFragment.class);
        assertEquals("Asha Rao", text(view(R.id.drawer_name)));
    }

    @Test
    public void mismatchedPinsStartOverAndANewPinSetTwiceIsTakenByThePinGate() {
        drawer(startHome("9876543210"), R.string.menu_change_pin);
        waitForScreen(PinResetFragment.class);
        // The first entry sets the PIN and the second confirms it. Entries that differ show the
        // mismatch error and start over, which is why the next pair succeeds.
        enterPin(R.id.pad_grid, "4321");
        enterPin(R.id.pad_grid, "5678");
        assertEquals("Those PINs don't match", text(view(R.id.pad_error)));
        enterPin(R.id.pad_grid, "4321");
        enterPin(R.id.pad_grid, "4321");
        waitForScreen(HomeFragment.class);
        assertEquals("4321", backend.account("9876543210").pin);
        click(view(R.id.nav_funds));
        waitForScreen(DefaultTabFragment.class);
        // Payout methods open behind the PIN gate, so reaching the payout screen with the new PIN
        // proves the gate now accepts it.
        click(view(R.id.row_methods));
        waitForScreen(CallbackFragment.class);
        enterPin(R.id.pad_grid, "4321");
        waitForScreen(WalletPayoutFragment.class);
    }

    @Test
    public void settingsOpensPinWhoseSupportButtonChatsAndChangePassword() {
        settingsRow(R.id.row_pin);
        waitForScreen(PinResetFragment.class);
        SupportButton support = (SupportButton) view(R.id.support);
        click(support);
        // The support button loads the contact before chatting, so the intent is read only after
        // busy clears. This chat link also carries a prefilled text parameter.
        waitUntil(() -> !support.busy);
        assertTrue(started().getDataString().startsWith("https://wa.me/91" + backend.whatsAppNumber + "?text="));
        click(view(R.id.base_back));
        waitForScreen(SettingsFragment.class);
        click(view(R.id.row_password));
        waitForScreen(ChangePasswordFragment.class);
    }

    @Test
    public void homeCallAndWhatsAppOpenTheSupportContact() {
        HomeFragment home = startHome("9876543210");
        click(home.getView().findViewById(R.id.call));
        // callBusy stays set while the contact loads, so the dial intent is read only after it
        // clears.
        waitUntil(() -> !home.callBusy);
        assertEquals("tel:" + backend.supportNumber, started().getDataString());
        click(home.getView().findViewById(R.id.whatsapp));
        waitUntil(() -> !home.whatsappBusy);
        assertEquals("https://wa.me/91" + backend.whatsAppNumber, started().getDataString());
    }

    @Test
    public void passwordChangeRefusalsShowWhyAndKeepThePassword() {
        settingsRow(R.id.row_password);
        waitForScreen(ChangePasswordFragment.class);
        click(view(R.id.submit));
        // With both fields empty, the refusal is shown under the new-password field.
        assertEquals(screen().getString(R.string.auth_enter_new_password), error(R.id.fresh));
        fill(R.id.fresh, "abc");
        fill(R.id.confirm, "abc");
        click(view(R.id.submit));
        // A three-letter password passes the screen, but the backend refuses anything under 4
        // characters. The wait holds until submit is enabled again and the banner shows text.
        waitUntil(() -> view(R.id.submit).isEnabled() && !banner().isEmpty());
        assertEquals("The password needs at least 4 characters", banner());
        // The stored password is still the seeded one, so the refusal changed nothing.
        assertEquals("secret12", backend.account("9876543210").password);
    }

    @Test
    public void fundsDetailsShowsTheAccount() {
        funds();
        click(view(R.id.row_details));
        DetailFragment details = waitForScreen(DetailFragment.class);
        // payload is set once the details have loaded; the details text must then contain the
        // account's mobile.
        waitUntil(() -> details.payload != null);
        assertTrue(text(details.details).contains("9876543210"));
    }
}
