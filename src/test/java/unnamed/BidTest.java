package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnonix.R;
import com.belnonix.backend.StandInBackend;
import com.belnonix.ui.widget.Field;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Placing bids on main, starline and gali disawar games, from Home's market cards. */
public class BidTest extends AppTestBase {
    /**
     * The account openMarket signs in; tests read its bids and points from the backend.
     */
    static final String DEMO = "9876543210";

    /**
     * Pre-order walk: the root first, then each child's subtree in child order, so withText and
     * texts see views in the order the tree nests them.
     */
    static List<View> all(View root) {
        List<View> found = new ArrayList<>();
        found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }

    /**
     * Returns the first TextView whose whole text equals the argument; a partial match does not
     * count, and no match fails the test.
     */
    static View withText(View root, String text) {
        for (View v : all(root)) {
            if (v instanceof TextView && text.equals(text(v))) {
                return v;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    /** The texts of the view's TextViews, in order, joined by "|". */
    static String texts(View root) {
        // For example, rows Market and Sunrise give "Market|Sunrise|"; hidden TextViews are
        // skipped, so texts that are not shown never enter the string.
        StringBuilder out = new StringBuilder();
        for (View v : all(root)) {
            if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
                out.append(text(v)).append('|');
            }
        }
        return out.toString();
    }

    static View laidOut(View view) {
        // Measures at an exact 1080-pixel width with up to 20000 pixels of height, then lays out
        // at the measured height, so a list places its rows and they can be found by text.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return view;
    }

    static void type(View root, int id, String text) {
        ((Field) root.findViewById(id)).editText.setText(text);
    }

    /** Signs in and starts the app (once), waits for Home, picks the tab and taps the named market card's Play. */
    MarketFragment openMarket(String tab, String market) {
        // The app is started once per test; later calls find Home already on screen.
        if (controller == null) {
            storeSession(DEMO);
            start();
        }
        HomeFragment home = waitForScreen(HomeFragment.class);
        // Waits until Home has finished loading and its adapter has rows, so the market card
        // exists to be searched.
        waitUntil(() -> !home.loading && home.adapter.getItemCount() > 0);
        click(withText((View) home.contentBinding.tabs, tab));
        View card = withText(laidOut(home.contentBinding.list), market);
        // The match is the market's name label; climbing parents reaches the card that holds the
        // Play button.
        while (card.findViewById(R.id.play) == null) {
            card = (View) card.getParent();
        }
        click(card.findViewById(R.id.play));
        return waitForScreen(MarketFragment.class);
    }

    /** Taps the named game tile of the market screen. */
    <T extends PushedScreenFragment> T openGame(MarketFragment games, String game, Class<T> type) {
        waitForScreen(MarketFragment.class);
        // The tile is the parent of the game's name label, so the click goes to the tile.
        click((View) withText(laidOut((View) games.binding.secondChild), game).getParent());
        return waitForScreen(type);
    }

    /** Types the numbers and points into the easy panel and presses Add. */
    void addEasy(BetSlipFragment slip, String a, String b, String points) {
        View list = laidOut((View) slip.binding.list);
        type(list, R.id.field_a, a);
        // Games with a single input pass null for b.
        if (b != null) {
            type(list, R.id.field_b, b);
        }
        // The points input is a Field nested in the points container, so the search starts from
        // that container.
        type(list.findViewById(R.id.points), R.id.amount_field, points);
        click(list.findViewById(R.id.add));
    }

    /** Opens the review, checks its rows and confirms; returns when the reply is in. */
    void submit(BetSlipFragment slip, String rows) {
        click(slip.binding.submit);
        // The review dialog comes up asynchronously; slip.dialog is set once it is built.
        waitUntil(() -> slip.dialog != null);
        AlertDialog review = (AlertDialog) slip.dialog;
        assertEquals(rows, texts(review.findViewById(R.id.review_rows)));
        click(review.getButton(DialogInterface.BUTTON_POSITIVE));
        // awaitingReply stays true until the backend has answered the placement.
        waitUntil(() -> !slip.awaitingReply);
    }

    static String recorded(List<StandInBackend.Bid> bids) {
        StringBuilder out = new StringBuilder();
        for (StandInBackend.Bid b : bids) {
            // Each bid becomes "family gameId gameType session slots points|"; a blank session
            // leaves two spaces, as in the starline rows.
            out.append(b.family).append(' ').append(b.gameId).append(' ').append(b.gameType).append(' ')
                    .append(b.session).append(' ').append(b.slots).append(' ').append(b.points).append('|');
        }
        return out.toString();
    }

    @Test
    public void mainAndStarlineBidsAreReviewedPlacedAndPaid() {
        MarketFragment games = openMarket("Main Markets", "Sunrise");
        BetSlipFragment slip = openGame(games, "Single Digit", BetSlipFragment.class);
        assertEquals(View.GONE, laidOut((View) slip.binding.list).findViewById(R.id.variants).getVisibility());
        addEasy(slip, "5", null, "50");
        addEasy(slip, "7", null, "20");
        assertEquals("Submit 2 bids", text(slip.binding.submit));
        assertEquals("₹70", text(slip.binding.submitTotal));
        // 50 + 20 = 70 points against 1,000 leaves 930; "2 (Open)" counts the bids together with
        // their session.
        submit(slip, "Market|Sunrise|Bid type|Single Digit|Bids|2 (Open)|Total points|₹70|Points now|₹1,000|After submit|₹930|");
        assertEquals("2 bids placed for ₹70 points", slip.notice.text);
        controller.get().onBackPressed();
        BetSlipFragment jodi = openGame(games, "Jodi Digit", BetSlipFragment.class);
        addEasy(jodi, "47", null, "100");
        submit(jodi, "Market|Sunrise|Bid type|Jodi Digit|Bids|1|Total points|₹100|Points now|₹930|After submit|₹830|");
        assertEquals("main 1 single_digit Open {open_digit=5} 50|main 1 single_digit Open {open_digit=7} 20|"
                + "main 1 jodi_digit Open {open_digit=4, close_digit=7} 100|", recorded(backend.bidsOf(DEMO)));
        // 1,000 − 70 − 100 = 830; the delta of 0 compares the points exactly.
        assertEquals(830, backend.account(DEMO).points, 0);

        controller.get().onBackPressed();
        // Two back presses leave the bid screen and then the market screen, returning to Home for
        // the next openMarket.
        controller.get().onBackPressed();
        MarketFragment starline = openMarket("Starline", "Starline 10:00 AM");
        BetSlipFragment digit = openGame(starline, "Single Digit", BetSlipFragment.class);
        addEasy(digit, "3", null, "10");
        submit(digit, "Market|Starline 10:00 AM|Bid type|Single Digit|Bids|1|Total points|₹10|Points now|₹830|After submit|₹820|");
        controller.get().onBackPressed();
        BetSlipFragment panna = openGame(starline, "Single Panna", BetSlipFragment.class);
        addEasy(panna, "281", null, "30");
        submit(panna, "Market|Starline 10:00 AM|Bid type|Single Panna|Bids|1|Total points|₹30|Points now|₹820|After submit|₹790|");
        // The first three bids are the main ones, so subList(3, 5) takes the two starline bids;
        // the panna typed as 281 is recorded as 128, its digits in ascending order.
        assertEquals("starline 110 single_digit  {digit=3} 10|starline 110 single_panna  {panna=128} 30|",
                recorded(backend.bidsOf(DEMO).subList(3, 5)));
        // 830 − 10 − 30 = 790.
        assertEquals(790, backend.account(DEMO).points, 0);
    }

    /** Types the digits and points into the disawar card, presses Add, and places the cart. */
    void placeDisawar(DisawarBidFragment slip, String digits, String points, String rows) {
        View list = laidOut((View) slip.binding.list);
        type(list, R.id.digits, digits);
        type(list.findViewById(R.id.amount), R.id.amount_field, points);
        click(list.findViewById(R.id.add));
        click(slip.binding.review);
        waitUntil(() -> slip.dialog != null);
        AlertDialog review = (AlertDialog) slip.dialog;
        assertEquals(rows, texts(review.findViewById(R.id.review_rows)));
        click(review.getButton(DialogInterface.BUTTON_POSITIVE));
        // Waits until placing has ended and the cart is empty again.
        waitUntil(() -> !slip.placingBid && slip.bids.isEmpty());
    }

    @Test
    public void galiDisawarBidsArePlacedAndPaid() {
        MarketFragment games = openMarket("Gali Disawar", "Gali");
        DisawarBidFragment left = openGame(games, "Left Digit", DisawarBidFragment.class);
        // Left digit 4 for 40 points leaves 1,000 − 40 = 960; the jodi 58 then takes 60 more,
        // leaving 900.
        placeDisawar(left, "4", "40", "Market|Gali|Bid type|Left Digit|Bids|1|Total points|₹40|Points now|₹1,000|After submit|₹960|");
        controller.get().onBackPressed();
        DisawarBidFragment jodi = openGame(games, "Jodi Digit", DisawarBidFragment.class);
        placeDisawar(jodi, "58", "60", "Market|Gali|Bid type|Jodi Digit|Bids|1|Total points|₹60|Points now|₹960|After submit|₹900|");
        // The jodi 58 is sent as left_digit 5 and right_digit 8.
        assertEquals("disawar 201 left_digit  {left_digit=4} 40|disawar 201 jodi_digit  {left_digit=5, right_digit=8} 60|",
                recorded(backend.bidsOf(DEMO)));
        assertEquals(900, backend.account(DEMO).points, 0);
    }

    @Test
    public void mainEntriesOutsideTheRulesAreRefused() {
        MarketFragment games = openMarket("Main Markets", "Sunrise");
        BetSlipFragment jodi = openGame(games, "Jodi Digit", BetSlipFragment.class);
        // A one-digit jodi and a 5-point bid are each refused at Add, so only the 100-point bid of
        // 47 enters the cart.
        addEasy(jodi, "4", null, "50");
        assertEquals("That's not a valid jodi digit", jodi.notice.text);
        addEasy(jodi, "47", null, "5");
        assertEquals("Minimum 10 points per bid", jodi.notice.text);
        addEasy(jodi, "47", null, "100");
        assertEquals(1, jodi.bids.size());

        // The review checks the cart against the limits the backend gives now.
        backend.maxBid = 60;
        click(jodi.binding.submit);
        waitUntil(() -> !jodi.submitting);
        // 100 points is above the new maximum of 60, so the review is refused and the message
        // quotes the backend's range.
        assertEquals("Each bid must be between ₹10 and ₹60 points", jodi.notice.text);

        // The open session closes while the screen is open: the next refresh sees it, and the
        // cart's open bid is refused at review.
        backend.maxBid = 10000;
        backend.setClock(LocalDate.now(backend.zone).atTime(9, 45));
        // Advancing the main looper's clock by 61 seconds runs the timed refresh, which now sees
        // the 9:45 time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitUntil(() -> !jodi.isOpenSessionActive());
        click(jodi.binding.submit);
        waitUntil(() -> !jodi.submitting);
        assertEquals("The Open session has closed for this market. Remove the Open bids to go on.", jodi.notice.text);
        // The review dialog never opened, and no bid reached the backend.
        assertNull(jodi.dialog);
        assertEquals(0, backend.bidsOf(DEMO).size());
    }

    @Test
    public void disawarEntriesOutsideTheRulesAreRefused() {
        MarketFragment games = openMarket("Gali Disawar", "Gali");
        DisawarBidFragment jodi = openGame(games, "Jodi Digit", DisawarBidFragment.class);
        View list = laidOut((View) jodi.binding.list);
        // Each row holds digits, amount and the expected message: a one-digit jodi, an amount
        // below 10, and 1,200 points against a balance of 1,000.
        String[][] entries = {{"5", "40", "That's not a valid jodi digit"},
                {"58", "5", "Amount must be between ₹10 and ₹10,000"},
                {"58", "1200", "Not enough balance for that"}};
        for (String[] entry : entries) {
            type(list, R.id.digits, entry[0]);
            type(list.findViewById(R.id.amount), R.id.amount_field, entry[1]);
            click(list.findViewById(R.id.add));
            assertEquals(entry[2], jodi.message.text);
        }
        // None of the refused entries went into the cart.
        assertTrue(jodi.bids.isEmpty());
        type(list, R.id.digits, "58");
        type(list.findViewById(R.id.amount), R.id.amount_field, "100");
        click(list.findViewById(R.id.add));
        assertEquals(1, jodi.bids.size());

        // The market closes while the screen is open: the next refresh locks adding and placing.
        backend.setClock(LocalDate.now(backend.zone).atTime(23, 10));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // After the refresh that sees 23:10, both placing and adding are disabled, and nothing was
        // placed.
        waitUntil(() -> !jodi.binding.review.isEnabled());
        assertFalse(list.findViewById(R.id.add).isEnabled());
        assertEquals(0, backend.bidsOf(DEMO).size());
    }

    @Test
    public void formAndBulkModesFillTheCart() {
        MarketFragment games = openMarket("Main Markets", "Sunrise");
        BetSlipFragment motor = openGame(games, "SP Motor", BetSlipFragment.class);
        // SP Motor takes its input from the form panel held by formController, not from the easy
        // list.
        View form = motor.formController.container;
        type(form, R.id.field, "4321");
        type(form.findViewById(R.id.points), R.id.amount_field, "10");
        // The digits 4321 expand to every three-digit combination in ascending order, 123, 124,
        // 134 and 234, each a single panna bid of 10 points, so four bids total 40.
        assertEquals("123, 124, 134, 234", text(form.findViewById(R.id.preview_list)));
        click(form.findViewById(R.id.add));
        submit(motor, "Market|Sunrise|Bid type|SP Motor|Bids|4 (Open)|Total points|₹40|Points now|₹1,000|After submit|₹960|");
        assertEquals("main 1 single_panna Open {open_panna=123} 10|main 1 single_panna Open {open_panna=124} 10|"
                + "main 1 single_panna Open {open_panna=134} 10|main 1 single_panna Open {open_panna=234} 10|",
                recorded(backend.bidsOf(DEMO)));

        controller.get().onBackPressed();
        BetSlipFragment digit = openGame(games, "Single Digit", BetSlipFragment.class);
        // Switches Single Digit to its bulk grid.
        click(withText(laidOut((View) digit.binding.list), "Bulk"));
        View list = laidOut((View) digit.binding.list);
        type(list.findViewById(R.id.points), R.id.amount_field, "25");
        for (String cell : new String[]{"3", "8", "3"}) {
            // The list is laid out again before each search; tapping 3 a second time undoes the
            // first tap, leaving only 8 selected.
            click((View) withText(laidOut((View) digit.binding.list), cell).getParent());
        }
        assertEquals(1, digit.bids.size());
        assertEquals("1 digit selected · ₹25", text(digit.bulkSummary));
        // One digit at 25 points gives a total of ₹25.
        assertEquals("₹25", text(digit.binding.submitTotal));
    }
}
