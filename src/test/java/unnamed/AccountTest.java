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
import com.belnonix.ui.widget.Field;
import com.belnonix.ui.widget.SupportButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** J29-J34: support contacts, change password, profile, security PIN, settings, details. */
public class AccountTest extends AppTestBase {

    HomeFragment home() {
        storeSession("9876543210");
        start();
        return waitForScreen(HomeFragment.class);
    }

    /** Opens the drawer and taps the item with the label given. */
    void drawer(ScaffoldTabFragment tab, int label) {
        click(tab.getView().findViewById(R.id.menu));
        ViewGroup list = tab.getView().findViewById(R.id.drawer_list);
        String text = tab.getString(label);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.label);
            if (name != null && text.equals(text(name))) {
                click(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no drawer item " + text);
    }

    View view(int id) {
        return screen().getView().findViewById(id);
    }

    static void type(View field, String text) {
        ((Field) field).setText(text);
    }

    /** Taps the PIN pad's keys for the digits given. */
    void pin(String digits) {
        View pad = view(R.id.pad_grid);
        for (char c : digits.toCharArray()) {
            click(pad.findViewWithTag(String.valueOf(c)));
        }
    }

    Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    String error(int id) {
        return text(((Field) view(id)).errorView);
    }

    /** Home's drawer, Settings, then the row given. */
    void settingsRow(int row) {
        drawer(home(), R.string.menu_settings);
        waitForScreen(SettingsFragment.class);
        click(view(row));
    }

    @Test
    public void supportTabShowsContactsAndCallsAndChats() {
        HomeFragment home = home();
        click(home.getView().findViewById(R.id.nav_support));
        WalletSupportFragment support = waitForScreen(WalletSupportFragment.class);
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
        type(view(R.id.fresh), "newpass1");
        type(view(R.id.confirm), "newpass2");
        click(view(R.id.submit));
        assertEquals("Those passwords don't match", error(R.id.confirm));
        type(view(R.id.confirm), "newpass1");
        click(view(R.id.submit));
        waitForScreen(SettingsFragment.class);
        click(view(R.id.base_back));
        drawer(waitForScreen(HomeFragment.class), R.string.menu_logout);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForScreen(LoginFragment.class);
        type(view(R.id.mobile), "9876543210");
        type(view(R.id.password), "newpass1");
        click(view(R.id.submit));
        waitForScreen(HomeFragment.class);
    }

    @Test
    public void profileRefusesABadEmailThenSavesNameAndEmailAndTheDrawerShowsTheName() {
        drawer(home(), R.string.menu_profile);
        WalletFragment profile = waitForScreen(WalletFragment.class);
        waitUntil(() -> profile.loaded);
        type(view(R.id.name), "Asha Rao");
        type(view(R.id.email), "not-an-email");
        click(view(R.id.submit));
        waitUntil(() -> !profile.saving);
        assertEquals("Enter a valid email address", banner());
        type(view(R.id.email), "asha@example.com");
        click(view(R.id.submit));
        waitUntil(() -> !profile.saving);
        assertEquals("asha@example.com", backend.account("9876543210").email);
        assertEquals("Asha Rao", backend.account("9876543210").name);
        click(view(R.id.base_back));
        waitForScreen(HomeFragment.class);
        assertEquals("Asha Rao", text(view(R.id.drawer_name)));
    }

    @Test
    public void mismatchedPinsStartOverAndANewPinSetTwiceIsTakenByThePinGate() {
        drawer(home(), R.string.menu_change_pin);
        waitForScreen(PinResetFragment.class);
        pin("4321");
        pin("5678");
        assertEquals("Those PINs don't match", text(view(R.id.pad_error)));
        pin("4321");
        pin("4321");
        waitForScreen(HomeFragment.class);
        assertEquals("4321", backend.account("9876543210").pin);
        click(view(R.id.nav_funds));
        waitForScreen(DefaultTabFragment.class);
        click(view(R.id.row_methods));
        waitForScreen(CallbackFragment.class);
        pin("4321");
        waitForScreen(WalletPayoutFragment.class);
    }

    @Test
    public void settingsOpensPinWhoseSupportButtonChatsAndChangePassword() {
        settingsRow(R.id.row_pin);
        waitForScreen(PinResetFragment.class);
        SupportButton support = (SupportButton) view(R.id.support);
        click(support);
        waitUntil(() -> !support.busy);
        assertTrue(started().getDataString().startsWith("https://wa.me/91" + backend.whatsAppNumber + "?text="));
        click(view(R.id.base_back));
        waitForScreen(SettingsFragment.class);
        click(view(R.id.row_password));
        waitForScreen(ChangePasswordFragment.class);
    }

    String banner() {
        return text(view(R.id.banner).findViewById(R.id.banner_text));
    }

    @Test
    public void homeCallAndWhatsAppOpenTheSupportContact() {
        HomeFragment home = home();
        click(home.getView().findViewById(R.id.call));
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
        assertEquals(screen().getString(R.string.auth_enter_new_password), error(R.id.fresh));
        type(view(R.id.fresh), "abc");
        type(view(R.id.confirm), "abc");
        click(view(R.id.submit));
        waitUntil(() -> view(R.id.submit).isEnabled() && !banner().isEmpty());
        assertEquals("The password needs at least 4 characters", banner());
        assertEquals("secret12", backend.account("9876543210").password);
    }

    @Test
    public void fundsDetailsShowsTheAccount() {
        HomeFragment home = home();
        click(home.getView().findViewById(R.id.nav_funds));
        waitForScreen(DefaultTabFragment.class);
        click(view(R.id.row_details));
        DetailFragment details = waitForScreen(DetailFragment.class);
        waitUntil(() -> details.payload != null);
        assertTrue(text(details.details).contains("9876543210"));
    }
}
