/*
 * Exercises the Funds tab and the wallet screens against the backend. Helpers reach a screen:
 * `payoutMethods` goes through the PIN gate, and `addFunds` and `withdraw` type an amount and
 * submit. Each test then checks what the UI shows and what the backend recorded in its accounts,
 * deposits and method log. Settings such as `paymentOption` and `withdrawOpen` are set on the
 * backend before the app reads them. Tests use the demo account `MOBILE` and wait with `waitUntil`
 * or `waitForScreen` rather than asserting right after a click.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnonix.R;
import com.belnonix.backend.StandInBackend;
import com.belnonix.screens.wallet.AmountField;
import com.belnonix.screens.wallet.WalletRow;
import com.belnonix.ui.widget.BalancePill;
import com.belnonix.ui.widget.Field;

import java.time.Duration;
import java.time.LocalTime;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The Funds tab and the wallet screens it opens. */
public class WalletTest extends AppTestBase {
    /**
     * The demo account's mobile, which the backend's seed also gives the name "Demo User", PIN
     * 1234 and 1000 points; the balances below are worked from that 1000.
     */
    static final String MOBILE = "9876543210";

    /**
     * The amount field of whichever wallet form is showing; tests set its input and read its error
     * view directly.
     */
    private AmountField amount() {
        return (AmountField) view(R.id.amount);
    }

    /** Funds tab, payout methods row, the PIN gate: the payout methods screen. */
    private void payoutMethods() {
        funds();
        click(view(R.id.row_methods));
        waitForScreen(CallbackFragment.class);
        // 1234 is the PIN the backend seeds for the demo account.
        enterPin(R.id.pad, "1234");
        waitForScreen(WalletPayoutFragment.class);
    }

    @Test
    public void fundsTabOpensEachWalletScreen() {
        funds();
        click(view(R.id.row_add_funds));
        waitForScreen(AddFundsFragment.class);
        // The strip shows the account's name after an @ and its mobile after +91, both from the
        // seeded demo account.
        assertEquals("@Demo User", text(view(R.id.strip_name)));
        assertEquals("+91 " + MOBILE, text(view(R.id.strip_mobile)));
        Navigator.back();
        // After each back step the tab is waited for again and the row is taken from its fresh
        // view, so the click does not go to the screen being left.
        click(waitForScreen(DefaultTabFragment.class).getView().findViewById(R.id.row_withdraw));
        waitForScreen(WalletWithdrawFragment.class);
        assertEquals("@Demo User", text(view(R.id.strip_name)));
        assertEquals("+91 " + MOBILE, text(view(R.id.strip_mobile)));
        Navigator.back();
        click(waitForScreen(DefaultTabFragment.class).getView().findViewById(R.id.row_bank));
        waitForScreen(WalletAddBankFragment.class);
        Navigator.back();
        click(waitForScreen(DefaultTabFragment.class).getView().findViewById(R.id.row_details));
        waitForScreen(DetailFragment.class);
        Navigator.back();
        click(waitForScreen(DefaultTabFragment.class).getView().findViewById(R.id.row_methods));
        // The methods row stops at the PIN gate; getting past it is what `payoutMethods` adds.
        waitForScreen(CallbackFragment.class);
    }

    @Test
    public void upiNumberForEachAppShowsOnPayoutMethods() {
        payoutMethods();
        // Parallel arrays: row i opens the form whose `walletKey` is `keys[i]`, and `numbers[i]`
        // is saved there. Each number has ten digits, as the backend's Paytm, PhonePe and GPay
        // update handler requires; that handler takes the wallet name from the method string.
        int[] rows = {R.id.row_paytm, R.id.row_phonepe, R.id.row_gpay};
        String[] keys = {"paytm", "phonepe", "gpay"};
        String[] numbers = {"9000000001", "9000000002", "9000000003"};
        for (int i = 0; i < rows.length; i++) {
            click(view(rows[i]));
            UpiDetailsFragment form = waitForScreen(UpiDetailsFragment.class);
            assertEquals(keys[i], form.walletKey);
            waitUntil(() -> form.isLoaded);
            fill(R.id.mobile, numbers[i]);
            click(view(R.id.submit));
            // Each save must return to the payout methods screen before the next row is clicked.
            waitUntil(() -> screen() instanceof WalletPayoutFragment);
        }
        // The backend stores each number on the account under the matching wallet field.
        StandInBackend.Account account = backend.account(MOBILE);
        assertEquals("9000000001", account.paytm);
        assertEquals("9000000002", account.phonepe);
        assertEquals("9000000003", account.gpay);
        // GPay, the last one saved, is waited for on screen; the other two rows are then read
        // without waiting.
        waitUntil(() -> subtitle(R.id.row_gpay).contains("9000000003"));
        assertTrue(subtitle(R.id.row_paytm).contains("9000000001"));
        assertTrue(subtitle(R.id.row_phonepe).contains("9000000002"));
    }

    private String subtitle(int row) {
        // Rows show the saved detail of their method in this subtitle view.
        return text(((WalletRow) view(row)).subtitle);
    }

    @Test
    public void bankAccountSavedShowsOnPayoutMethods() {
        payoutMethods();
        // The seeded account has no bank account number, so the row starts as "Not added yet".
        waitUntil(() -> subtitle(R.id.row_bank).equals("Not added yet"));
        click(view(R.id.row_bank));
        waitForScreen(WalletAddBankFragment.class);
        fill(R.id.holder, "Asha Rao");
        fill(R.id.account, "123456789012");
        fill(R.id.confirm, "123456789012");
        // Passes the backend's IFSC pattern `[A-Z]{4}0[A-Z0-9]{6}` as SBIN, then 0, then 001234;
        // the 12-digit account number fits its 5 to 18 digits.
        fill(R.id.ifsc, "SBIN0001234");
        fill(R.id.bank, "State Bank");
        fill(R.id.branch, "MG Road");
        click(view(R.id.submit));
        // "9012" is the last four digits of the account number, which the row shows once the
        // screen is back.
        waitUntil(() -> screen() instanceof WalletPayoutFragment && subtitle(R.id.row_bank).contains("9012"));
        assertEquals("123456789012", backend.account(MOBILE).accountNumber);
    }

    /** All the text the view tree shows, for checks on lists. */
    private static String allText(View view) {
        // A TextView adds its text and a newline, a ViewGroup adds its children's text in child
        // order, and any other view adds nothing.
        if (view instanceof TextView) {
            return text(view) + "\n";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(allText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private AddFundsFragment addFunds(String amount) {
        funds();
        click(view(R.id.row_add_funds));
        AddFundsFragment form = waitForScreen(AddFundsFragment.class);
        // Types only after the payment options are loaded; callers get the form back to check its
        // state after the submit.
        waitUntil(() -> form.optionsLoaded);
        amount().input.setText(amount);
        click(view(R.id.submit));
        return form;
    }

    @Test
    public void addFundsByUpiIntentAndUtrIsCreditedToBalanceAndPassbook() {
        // Option 3 is a UPI app followed by a UTR.
        backend.paymentOption = 3;
        addFunds("500");
        waitUntil(() -> view(R.id.confirm_panel).getVisibility() == View.VISIBLE);
        // The activity started after the submit is the UPI payment intent: pa is the backend's
        // seeded `upiId` and am is the amount 500 written as 500.0.
        Intent upi = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("standin@upi", upi.getData().getQueryParameter("pa"));
        assertEquals("500.0", upi.getData().getQueryParameter("am"));
        fill(R.id.utr, "UTR123456789");
        click(view(R.id.submit));
        // Only one deposit is recorded, carrying the UTR as its reference and 500 points.
        waitUntil(() -> backend.deposits.size() == 1);
        assertEquals(500, backend.deposits.get(0).points);
        assertEquals("UTR123456789", backend.deposits.get(0).reference);
        // Approval credits the pending deposit and marks its passbook entry Success: 1000 + 500 =
        // 1500, shown as "1,500" on the balance pill.
        backend.approveDeposits(MOBILE);
        Navigator.back();
        click(waitForScreen(DefaultTabFragment.class).getView().findViewById(R.id.nav_passbook));
        // "Add funds" is the message the backend gives a deposit's passbook entry.
        waitUntil(() -> screen() instanceof HistoryFragment && allText(view(R.id.list)).contains("Add funds"));
        waitUntil(() -> text(((BalancePill) view(R.id.balance)).amountText).contains("1,500"));
    }

    @Test
    public void addFundsOutsideTheLimitsIsRefused() {
        backend.paymentOption = 3;
        // 50 is under the backend's `minDeposit` of 100, and 60000 below is over `maxDeposit`,
        // 50000.
        addFunds("50");
        assertEquals("Minimum add amount is ₹100", text(amount().error));
        amount().input.setText("60000");
        click(view(R.id.submit));
        assertEquals("Maximum add amount is ₹50,000", text(amount().error));
        assertTrue(backend.deposits.isEmpty());
    }

    private void withdraw(String amount) {
        // Gives the account a Paytm number so the withdrawal has a payout target; the backend
        // refuses a method whose detail is empty.
        backend.account(MOBILE).paytm = "9000000001";
        funds();
        click(view(R.id.row_withdraw));
        WalletWithdrawFragment form = waitForScreen(WalletWithdrawFragment.class);
        // Waits until the form reaches step 4 with `minAmount` 500, the backend's `minWithdraw`,
        // before the first payout method is picked.
        waitUntil(() -> form.step == 4 && form.minAmount == 500);
        click(((ViewGroup) view(R.id.methods)).getChildAt(0));
        amount().input.setText(amount);
        click(view(R.id.action));
    }

    private String bannerMessages() {
        return allText(view(R.id.banner));
    }

    @Test
    public void withdrawToSavedUpiNumberLowersBalance() {
        withdraw("600");
        waitUntil(() -> bannerMessages().contains("Your withdraw request for 600 points is in"));
        // 600 lies inside 500 to 25000 and below the 1000 held, so the backend takes it: 1000 -
        // 600 = 400, both on the account and in AppState.
        assertEquals(400, backend.account(MOBILE).points, 0.001);
        assertEquals(400, AppState.state.getBalance(), 0.001);
        StandInBackend.Entry last = backend.account(MOBILE).statement.get(backend.account(MOBILE).statement.size() - 1);
        // Type "8" is a withdrawal. The details are the method key with underscores turned to
        // spaces, followed by the number, so "paytm mobile no 9000000001" shows that the first
        // method in the list was Paytm.
        assertEquals("8", last.type);
        assertTrue(last.details.contains("paytm mobile no 9000000001"));
        waitUntil(() -> text(view(R.id.window_text)).contains("Withdrawals accepted from"));
    }

    @Test
    public void withdrawOutsideTheWindowOrLimitsIsRefused() {
        // The backend judges the window against its own clock.
        backend.withdrawOpen = LocalTime.of(10, 0);
        withdraw("100");
        // 100 is under `minWithdraw`, 500, so the form shows an error.
        assertEquals("Minimum withdraw amount is ₹500", text(amount().error));
        amount().input.setText("600");
        click(view(R.id.action));
        waitUntil(() -> bannerMessages().contains("Withdrawals are accepted from 10:00"));
        // Points stay at the seeded 1000, so neither attempt took any.
        assertEquals(1000, backend.account(MOBILE).points, 0.001);
    }

    @Test
    public void gatewayDepositWaitsUntilTheBalanceRises() {
        // Option 7 is the payment gateway: for a deposit with no reference the backend answers
        // with its own URL, "?pay=", and a reference made of "GW" plus ten uppercase hex
        // characters.
        backend.paymentOption = 7;
        AddFundsFragment form = addFunds("500");
        waitUntil(() -> form.awaitingPayment);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(opened.getDataString().startsWith(backend.url + "?pay=GW"));
        assertTrue(allText(view(R.id.waiting)).contains("complete the payment in browser"));
        backend.approveDeposits(MOBILE);
        // Moves the main looper's clock on 5 seconds, so main-thread work posted with a delay
        // within that span runs after the approval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitUntil(() -> !form.awaitingPayment);
        assertTrue(bannerMessages().contains("Payment received"));
        // 1000 seeded plus the 500 approved.
        assertEquals(1500, AppState.state.getBalance(), 0.001);
    }

    @Test
    public void bankAndUpiFormsRefuseBadDetailsWithoutSending() {
        payoutMethods();
        click(view(R.id.row_bank));
        WalletAddBankFragment bank = waitForScreen(WalletAddBankFragment.class);
        waitUntil(() -> bank.loaded);
        fill(R.id.holder, "Asha Rao");
        fill(R.id.account, "123456789012");
        // The confirmation differs from the account number in its last digit.
        fill(R.id.confirm, "123456789013");
        fill(R.id.ifsc, "SBIN0001234");
        fill(R.id.bank, "State Bank");
        fill(R.id.branch, "MG Road");
        click(view(R.id.submit));
        assertEquals("Those account numbers don't match", error(R.id.confirm));
        fill(R.id.confirm, "123456789012");
        // Seven characters, short of the eleven an IFSC code takes.
        fill(R.id.ifsc, "SBIN000");
        click(view(R.id.submit));
        assertEquals("That IFSC code looks incomplete", error(R.id.ifsc));
        // Correcting the confirmation clears its error on the next submit.
        assertEquals("", error(R.id.confirm));
        Navigator.back();
        waitForScreen(WalletPayoutFragment.class);
        click(view(R.id.row_phonepe));
        UpiDetailsFragment upi = waitForScreen(UpiDetailsFragment.class);
        waitUntil(() -> upi.isLoaded);
        // Five digits, short of ten.
        fill(R.id.mobile, "98765");
        click(view(R.id.submit));
        assertEquals("Enter a 10-digit mobile number", error(R.id.mobile));
        // The prefix covers the bank, Paytm, PhonePe, GPay and profile updates, so none of those
        // methods was called in this test.
        assertTrue(backend.methods().stream().noneMatch(m -> m.startsWith("iamprekey_update_")));
    }

    @Test
    public void whatsAppOptionAsksTheAdminInsteadOfPaying() {
        funds();
        click(view(R.id.row_add_funds));
        AddFundsFragment form = waitForScreen(AddFundsFragment.class);
        waitUntil(() -> form.optionsLoaded && form.whatsappContact != null);
        // With WhatsApp the regular submit is hidden and the WhatsApp button takes its place.
        assertEquals(View.GONE, view(R.id.submit).getVisibility());
        amount().input.setText("700");
        click(view(R.id.submit_whatsapp));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The chat link is wa.me with 91 and the backend's `whatsAppNumber`.
        assertTrue(opened.getDataString().startsWith("https://wa.me/919999900001?text="));
        assertTrue(opened.getData().getQueryParameter("text").contains("add ₹700 to my account"));
        // No deposit is recorded; the request goes out as a chat message.
        assertTrue(backend.deposits.isEmpty());
    }

    @Test
    public void bankFormKeepsWhatTheUserTypedBeforeTheSavedDetailsArrive() {
        StandInBackend.Account account = backend.account(MOBILE);
        // Saved details that the form's load would bring in.
        account.holderName = "Saved Holder";
        account.bankName = "Saved Bank";
        payoutMethods();
        WalletAddBankFragment form;
        // The backend's `api()` runs each call's dispatch inside `synchronized` on this same
        // object, so while the test holds the monitor no call can get its answer.
        synchronized (backend) {
            // The stand-in answers nothing while the test holds it, so the load is still out.
            click(view(R.id.row_bank));
            form = waitForScreen(WalletAddBankFragment.class);
            fill(R.id.holder, "Typed Holder");
        }
        waitUntil(() -> form.loaded);
        // The typed holder survives the load, and the bank field stays empty rather than taking
        // "Saved Bank".
        assertEquals("Typed Holder", ((Field) view(R.id.holder)).getText());
        assertEquals("", ((Field) view(R.id.bank)).getText());
    }
}
