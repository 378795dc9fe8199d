/*
 * Tests for bid history, win history and the Passbook statement. Bids are placed by posting form
 * data straight to the backend over HTTP with the demo account's token, and statement entries are
 * added directly to the account. Results are declared on the backend, then the screens are opened
 * from Home's History or Passbook tab. Assertions poll adapter item counts and which state view
 * (list, empty, error, pager) is visible.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belnonix.R;
import com.belnonix.backend.StandInBackend;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Bid and win history, the History tab, the Passbook. */
public class HistoryTest extends AppTestBase {

    /** Places main-market single-digit bids (open session) for the demo account, as the app's bid call does. */
    void bid(String gameId, int points, String... digits) throws Exception {
        // Builds one JSON object per digit, all with the same game, points, session and game type.
        // A comma goes before every object except the first, so digits "5","3" give
        // `{…"5"},{…"3"}`.
        StringBuilder bids = new StringBuilder();
        for (String digit : digits) {
            bids.append(bids.length() == 0 ? "" : ",").append("{\"game_id\":\"").append(gameId)
                    .append("\",\"game_type\":\"single_digit\",\"session\":\"Open\",\"bid_points\":\"").append(points)
                    .append("\",\"open_digit\":\"").append(digit).append("\"}");
        }
        place("iamprekey_place_bid_methodnames001", bids.toString());
    }

    void place(String method, String bids) throws Exception {
        // The bids are wrapped as {"bids":[…]} and URL-encoded, so quotes, braces and commas
        // survive form encoding. The token comes from signing the demo number in on the backend.
        String body = "method=" + method + "&token=" + backend.signIn("9876543210") + "&data="
                + URLEncoder.encode("{\"bids\":[" + bids + "]}", StandardCharsets.UTF_8);
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url).openConnection();
        // Enabling output makes the request carry a body, sent as a POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // For an error HTTP status, `getInputStream` throws, so a rejected call fails the test
        // here.
        String reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The reply must carry the 200 result code. The reply text becomes the failure message.
        assertTrue(reply, reply.contains("code_iampostkey\":200"));
    }

    /** Opens the History tab from Home and the row given (0 Matka bids, 1 Matka wins, ...). */
    HomeHistoryFragment openHistory(int row) {
        // Starting Home signs the demo account in. The History tab then lists one row per game and
        // record kind, and `row` indexes those rows.
        click(startHome("9876543210").getView().findViewById(R.id.nav_history));
        ViewGroup games = waitForScreen(FeedFragment.class).getView().findViewById(R.id.games);
        click(games.getChildAt(row));
        return waitForScreen(HomeHistoryFragment.class);
    }

    static int items(View root) {
        RecyclerView list = root.findViewById(R.id.list);
        // -1 means the list has no adapter yet, unlike 0, which means loaded but empty.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    static boolean shows(View root, int id) {
        // The id must exist under root, or this throws.
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void historyTabOpensBidAndWinHistoryOfAGame() throws Exception {
        bid("1", 20, "5");
        bid("1", 30, "3");
        backend.declareResult("1", "113", null); // open digit 5: the 20-point bid wins
        HomeHistoryFragment bids = openHistory(0);
        View root = bids.getView();
        // Both bids on game "1" are listed.
        waitUntil(() -> items(root) == 2);
        assertEquals("Bid history", text(root.findViewById(R.id.base_title)));
        RecyclerView list = root.findViewById(R.id.list);
        // Child 0 is the newest row: the 30-point bid on digit 3, placed second.
        View newest = list.getChildAt(0);
        assertEquals("Sunrise", text(newest.findViewById(R.id.title)));
        assertEquals("30", text(newest.findViewById(R.id.points)));
        assertEquals("3", text(newest.findViewById(R.id.part0_value)));
        assertTrue(backend.methods().contains("iamprekey_bid_history_methodnames001"));

        controller.get().getOnBackPressedDispatcher().onBackPressed();
        ViewGroup games = waitForScreen(FeedFragment.class).getView().findViewById(R.id.games);
        // Row 1 of the History tab opens the win history.
        click(games.getChildAt(1));
        View wins = waitForScreen(HomeHistoryFragment.class).getView();
        waitUntil(() -> items(wins) == 1);
        View won = ((RecyclerView) wins.findViewById(R.id.list)).getChildAt(0);
        assertEquals("5", text(won.findViewById(R.id.part0_value)));
        // 190 equals 20 × 95 / 10 for the one winning 20-point bid.
        assertEquals("+190", text(won.findViewById(R.id.win_text)));
    }

    @Test
    public void dateRangeNarrowsTheListAndASecondPageLoads() throws Exception {
        // The bids are placed with the clock set one day back and then restored, so they are dated
        // yesterday.
        backend.setClock(backend.now().minusDays(1));
        // 31 bids are one more than a 30-item page, so page 2 will hold exactly one.
        String[] digits = new String[31];
        java.util.Arrays.fill(digits, "7");
        bid("2", 10, digits);
        backend.setClock(backend.now().plusDays(1));
        View root = openHistory(0).getView();
        // The range starts as today only: yesterday's bids are out of it.
        waitUntil(() -> shows(root, R.id.state_empty));
        assertEquals(0, items(root));

        click(root.findViewById(R.id.from_field));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        click(picker.getButton(DialogInterface.BUTTON_NEUTRAL)); // "any" start
        // Clearing the start date brings in yesterday: 30 items on the first page, and the pager
        // appears.
        waitUntil(() -> items(root) == 30 && shows(root, R.id.pager));
        click(root.findViewById(R.id.next));
        // The second page holds the one remaining bid.
        waitUntil(() -> items(root) == 1);
        assertEquals("Page 2", text(root.findViewById(R.id.page)));
    }

    @Test
    public void passbookListsTheStatementNewestFirstPagesAndRefreshes() {
        StandInBackend.Account demo = backend.account("9876543210");
        LocalDateTime start = backend.now().minusDays(2);
        // Even i gives a deposit (type "1") and odd i a withdrawal (type "8"), for 100 + i points,
        // one minute apart. The newest is i = 30, a 130-point deposit, followed by i = 29, a
        // 129-point withdrawal.
        for (int i = 0; i < 31; i++) {
            boolean deposit = i % 2 == 0;
            entry(demo, deposit ? "Add funds" : "Withdraw request", deposit ? "1" : "8", 100 + i, start.plusMinutes(i));
        }
        click(startHome("9876543210").getView().findViewById(R.id.nav_passbook));
        View root = waitForScreen(HistoryFragment.class).getView();
        // 31 entries fill the first page with 30.
        waitUntil(() -> items(root) == 30);
        View newest = ((RecyclerView) root.findViewById(R.id.list)).getChildAt(0);
        assertEquals("Add funds", text(newest.findViewById(R.id.row_title)));
        assertEquals("+ 130", amount(newest));
        View next = ((RecyclerView) root.findViewById(R.id.list)).getChildAt(1);
        assertEquals("− 129", amount(next));

        // A 40-point type "6" entry dated now. After a pull it must head the list as a debit.
        entry(demo, "Bid placed", "6", 40, backend.now());
        ChartsTest.pull(root.findViewById(R.id.swipe));
        waitUntil(() -> amount(((RecyclerView) root.findViewById(R.id.list)).getChildAt(0)).equals("− 40"));

        // There are now 32 entries, so page 2 holds the last 2.
        click(root.findViewById(R.id.next));
        waitUntil(() -> items(root) == 2);
        assertEquals("Page 2", text(root.findViewById(R.id.page_label)));
    }

    static String amount(View row) {
        // Amount formatting may put no-break or narrow no-break spaces between sign and number.
        // Both become plain spaces so the expected texts can use " ".
        return text(row.findViewById(R.id.row_amount)).replace('\u00A0', ' ').replace('\u202F', ' ');
    }

    /**
     * Appends directly to the account's statement list, with no HTTP call, and always with status
     * "Success".
     */
    static void entry(StandInBackend.Account account, String message, String type, double points, LocalDateTime at) {
        StandInBackend.Entry entry = new StandInBackend.Entry();
        entry.message = message;
        entry.details = "";
        entry.status = "Success";
        entry.type = type;
        entry.points = points;
        entry.createdAt = at;
        account.statement.add(entry);
    }

    @Test
    public void starlineAndDisawarTabsShowTheirOwnBids() throws Exception {
        // Starline and Gali Disawar bids use their own place methods, with the same form and token
        // as `place` builds.
        place("iamprekey_starline_place_bid_methodnames001",
                "{\"game_id\":\"110\",\"game_type\":\"single_panna\",\"bid_points\":\"10\",\"panna\":\"123\"}");
        place("iamprekey_gali_disawar_place_bid_methodnames001",
                "{\"game_id\":\"201\",\"game_type\":\"jodi_digit\",\"bid_points\":\"10\",\"left_digit\":\"4\",\"right_digit\":\"7\"}");
        backend.declareResult("110", "123", null);
        backend.declareResult("201", "4", "7");
        // Row 1 opens the win history. Its first tab has no wins, because no main-market bids were
        // placed.
        View root = openHistory(1).getView();
        waitUntil(() -> shows(root, R.id.state_empty));
        for (String tab : new String[]{"Starline", "Gali Disawar"}) {
            click(ChartsTest.byText(root.findViewById(R.id.tabs), tab));
            // Each tab must list only the one winning bid of its own market.
            waitUntil(() -> items(root) == 1);
            View row = ((RecyclerView) root.findViewById(R.id.list)).getChildAt(0);
            assertEquals(tab.equals("Starline") ? "123" : "47", text(row.findViewById(R.id.part0_value)));
            assertEquals(tab.equals("Starline") ? "+1,400" : "+950", text(row.findViewById(R.id.win_text)));
        }
    }

    @Test
    public void passbookFailureShowsRetryAndAnEmptyStatementItsEmptyState() {
        View home = startHome("9876543210").getView();
        // The address is kept before stopping, so the app keeps calling it while nothing answers
        // there.
        String url = backend.url;
        StandInBackend.stop();
        System.setProperty(ApiClient.URL_PROPERTY, url); // nothing answers there now
        click(home.findViewById(R.id.nav_passbook));
        View root = waitForScreen(HistoryFragment.class).getView();
        waitUntil(() -> shows(root, R.id.state_error));
        // Starting again creates a new backend instance, so the test's reference is refreshed.
        StandInBackend.start();
        backend = StandInBackend.current();
        // The new instance has no sessions, so the app's saved token is registered again for the
        // demo number. Without this, the retry would not be accepted.
        backend.sessions.put(AppState.authStore.getToken(), "9876543210");
        click(root.findViewById(R.id.state_error_retry));
        waitUntil(() -> shows(root, R.id.state_empty));
        // A successful load of an empty statement shows the empty state with this title.
        assertEquals("No Records Found", text(root.findViewById(R.id.state_empty_title)));
    }
}
