/*
 * Robolectric tests for the signed-in tab shell, Home's market list across its three kinds, a
 * market's game tiles, and the drawer with its dialogs. The helpers find views by exact text,
 * force a layout so RecyclerView rows exist, step the drawer's slide by idling the main looper,
 * and call the pull listener through reflection. Tests often set the backend clock, results or
 * notice before starting Home, then check cards, tiles and which screen is on top after clicks and
 * back presses.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnonix.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The tab shell, Home's markets, a market's games, and the drawer's dialogs. */
public class HomeTest extends AppTestBase {

    /** Starts signed in as the demo user (a session as the code check leaves it) and waits for the markets. */
    HomeFragment home() {
        HomeFragment home = startHome("9876543210");
        // Waits for the first market load to finish and leave at least one card.
        waitUntil(() -> !home.loading && home.adapter != null && home.adapter.getItemCount() > 0);
        return home;
    }

    /** All views under root showing exactly this text. */
    static List<TextView> find(View root, String text) {
        List<TextView> found = new ArrayList<>();
        // The root itself counts, not only its descendants.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            found.add((TextView) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), text));
            }
        }
        return found;
    }

    /** The one view under root showing this text. */
    static TextView one(View root, String text) {
        List<TextView> found = find(root, text);
        // Fails with the match count unless exactly one view shows the text.
        assertEquals("views showing " + text, 1, found.size());
        return found.get(0);
    }

    /** Lays a list out, so that its rows exist. */
    static View laidOut(View list) {
        // A fixed 1080-pixel width and up to 20000 pixels of height let the list bind every row,
        // not just the ones on a first screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** The card (list row) of the market named, in Home's list. */
    View card(HomeFragment home, String market) {
        // The market name must appear exactly once in the list. The climb then stops at the list's
        // direct child, which is the card.
        View view = one(laidOut((RecyclerView) home.contentBinding.list), market);
        while (view.getParent() != home.contentBinding.list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Opens the drawer with the menu button and taps the item with this label. */
    void drawerItem(int label) {
        ScaffoldTabFragment shell = (ScaffoldTabFragment) screen();
        click(shell.binding.menuButton);
        // The label's parent is the clickable drawer item.
        click((View) one((View) shell.binding.drawerPanel.listView, shell.getString(label)).getParent());
    }

    /** Runs the drawer's slide to its end (Robolectric draws no frames, which would drive it). */
    static void settle(DrawerLayout drawer) {
        // 60 steps of 16 ms move the main looper about 960 ms forward. Each `computeScroll`
        // advances the drawer's slide by one step.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    /** Pulls Home's list down, as a swipe does. */
    static SwipeRefreshLayout pull(HomeFragment home) throws Exception {
        // Unlike ChartsTest.pull, this does not set the refreshing state first, so any spinner
        // seen afterwards comes from the screen's own handling.
        SwipeRefreshLayout pull = (SwipeRefreshLayout) home.contentBinding.pull;
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        return pull;
    }

    AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void homeListsTheThreeMarketKindsAndRefreshShowsNewResults() throws Exception {
        HomeFragment home = home();
        View sunrise = card(home, "Sunrise");
        // Before any result, a card shows its open and close times and the placeholder result.
        one(sunrise, "09:30 AM");
        one(sunrise, "10:30 AM");
        one(sunrise, "***-**-***");
        assertEquals(home.getString(R.string.home_marquee_default), text((View) home.heroBinding.marquee));

        backend.declareResult("1", "123", null);
        backend.notice = "Sunrise opens late today";
        SwipeRefreshLayout pull = pull(home);
        waitUntil(() -> !home.loading && !pull.isRefreshing());
        // The open panna "123" has digit sum 6, which gives "123-6*-***".
        one(card(home, "Sunrise"), "123-6*-***");
        assertEquals("Sunrise opens late today", text((View) home.heroBinding.marquee));

        click(one((View) home.contentBinding.tabs, "Starline"));
        one(card(home, "Starline 10:00 AM"), "10:00 AM");
        click(one((View) home.contentBinding.tabs, "Gali Disawar"));
        one(card(home, "Disawar"), "11:45 PM");
    }

    @Test
    public void shellShowsBalanceAndEachTabOpensItsScreen() {
        HomeFragment home = home();
        waitUntil(() -> text(home.binding.balanceView.amountText).equals("₹1,000"));
        // `ids[i]` opens `screens[i]`. The last one returns to Home.
        int[] ids = {R.id.nav_history, R.id.nav_passbook, R.id.nav_funds, R.id.nav_support, R.id.nav_home};
        Class<?>[] screens = {FeedFragment.class, HistoryFragment.class, DefaultTabFragment.class,
            WalletSupportFragment.class, HomeFragment.class};
        for (int i = 0; i < ids.length; i++) {
            click(screen().getView().findViewById(ids[i]));
            waitForScreen((Class<? extends Fragment>) screens[i]);
        }
        // Tapping the balance opens the funds screen.
        click(((ScaffoldTabFragment) screen()).binding.balanceView);
        waitForScreen(DefaultTabFragment.class);
        click(screen().getView().findViewById(R.id.nav_support));
        waitForScreen(WalletSupportFragment.class);
        // Back steps through the visited screens: support, then funds, then Home.
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        waitForScreen(DefaultTabFragment.class);
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        waitForScreen(HomeFragment.class);
    }

    @Test
    public void drawerShowsTheUserAndEachItemOpensItsScreen() {
        HomeFragment home = home();
        ErrorViewBinding drawer = home.binding.drawerPanel;
        assertEquals("Demo User", text((View) drawer.nameView));
        // The mobile number is shown with a no-break space after the country code.
        assertEquals("+91\u00A09876543210", text((View) drawer.mobileView));
        click(home.binding.menuButton);
        // The drawer's open state is checked only after its slide has run to the end.
        settle(home.binding.drawerLayout);
        assertTrue(home.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
        // Back closes the open drawer first, leaving Home on screen.
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        settle(home.binding.drawerLayout);
        assertFalse(home.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertTrue(screen() == home);
        Object[][] items = {
            {R.string.menu_profile, WalletFragment.class},
            {R.string.menu_change_pin, PinResetFragment.class},
            {R.string.menu_charts, ResultChartFragment.class},
            {R.string.menu_how_to_play, HomeInformationFragment.class},
            {R.string.menu_game_rates, RatesFragment.class},
            {R.string.menu_settings, SettingsFragment.class},
        };
        for (Object[] item : items) {
            drawerItem((Integer) item[0]);
            waitForScreen((Class<? extends Fragment>) item[1]);
            controller.get().getOnBackPressedDispatcher().onBackPressed();
            waitForScreen(HomeFragment.class);
        }
    }

    @Test
    public void playOpensTheMarketsGamesAndATileOpensItsBidScreen() {
        HomeFragment home = home();
        click(card(home, "Sunrise").findViewById(R.id.play));
        MarketFragment market = waitForScreen(MarketFragment.class);
        assertEquals("Sunrise", market.market.name);
        // The tile label's parent is the clickable tile.
        click((View) one(laidOut((View) market.binding.secondChild), "Single Digit").getParent());
        waitForScreen(BetSlipFragment.class);

        // One back press leaves the bid screen and a second leaves the market.
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        HomeFragment again = waitForScreen(HomeFragment.class);
        waitUntil(() -> again.adapter != null && again.adapter.getItemCount() > 0);
        click(one((View) again.contentBinding.tabs, "Gali Disawar"));
        click(card(again, "Gali").findViewById(R.id.play));
        MarketFragment disawar = waitForScreen(MarketFragment.class);
        click((View) one(laidOut((View) disawar.binding.secondChild), "Left Digit").getParent());
        waitForScreen(DisawarBidFragment.class);
    }

    @Test
    public void closedMarketsComeLastAndAMarketPastItsOpenHidesTheJodiGames() {
        // At 13:00 in the backend's zone, Sunrise is closed, and the test expects Noon to be past
        // its open.
        backend.setClock(LocalDate.now(backend.zone).atTime(13, 0));
        HomeFragment home = home();
        // Closed markets are sorted after the others, putting Sunrise at index 3.
        assertEquals("Sunrise", ((BidResult) home.adapter.items.get(3)).name);
        View sunrise = card(home, "Sunrise");
        one(sunrise, "Closed");
        one(sunrise, "Open Results");

        click(card(home, "Noon").findViewById(R.id.play));
        MarketFragment noon = waitForScreen(MarketFragment.class);
        View tiles = laidOut((View) noon.binding.secondChild);
        one(tiles, "Single Digit");
        // Past a market's open, the jodi games are not offered.
        assertEquals(0, find(tiles, "Jodi Digit").size());
        assertEquals(View.GONE, ((View) noon.binding.firstChild).getVisibility());

        controller.get().getOnBackPressedDispatcher().onBackPressed();
        HomeFragment again = waitForScreen(HomeFragment.class);
        waitUntil(() -> again.adapter != null && again.adapter.getItemCount() > 0);
        click(card(again, "Sunrise").findViewById(R.id.play));
        MarketFragment closed = waitForScreen(MarketFragment.class);
        // A closed market shows the first child section that Noon hides.
        assertEquals(View.VISIBLE, ((View) closed.binding.firstChild).getVisibility());
    }

    @Test
    public void homeKeepsTheLastMarketsWhenTheyCannotBeLoaded() throws Exception {
        HomeFragment home = home();
        click(home.binding.navHistoryView);
        waitForScreen(FeedFragment.class);
        // A server that takes the call and never answers, until it is shut.
        java.net.ServerSocket silent = new java.net.ServerSocket(0);
        System.setProperty(ApiClient.URL_PROPERTY, "http://127.0.0.1:" + silent.getLocalPort() + "/api/TestApi");
        click(screen().getView().findViewById(R.id.nav_home));
        HomeFragment again = waitForScreen(HomeFragment.class);
        // The earlier markets stay on screen while the new load hangs.
        one(card(again, "Sunrise"), "09:30 AM");
        // A pull while that load runs spins until the load fails.
        SwipeRefreshLayout pull = pull(again);
        assertTrue(again.loading && pull.isRefreshing());
        // Closing the socket makes the hanging request fail.
        silent.close();
        waitUntil(() -> again.errorMessage != null);
        assertFalse(pull.isRefreshing());
        assertEquals(View.VISIBLE, ((View) again.contentBinding.errorNote).getVisibility());
        // After the failure, the error note is shown and the last loaded markets, including Night,
        // are kept.
        one(card(again, "Night"), "11:30 PM");
    }

    @Test
    public void notificationsShowTheNoticeText() {
        home();
        drawerItem(R.string.menu_notifications);
        AlertDialog dialog = dialog();
        assertTrue(dialog.isShowing());
        // With no notice on the backend, the dialog shows its empty text.
        waitUntil(() -> !find(dialog.getWindow().getDecorView(), "No notifications yet").isEmpty());
        dialog.dismiss();
        backend.notice = "Sunrise opens late today";
        drawerItem(R.string.menu_notifications);
        waitUntil(() -> !find(dialog().getWindow().getDecorView(), "Sunrise opens late today").isEmpty());
    }

    @Test
    public void shareSendsTheLinkOnWhatsAppOrCopiesIt() {
        home();
        drawerItem(R.string.menu_share);
        // The positive button sends the share link through an intent with this URI scheme.
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(sent.getDataString(), sent.getDataString().startsWith("whatsapp://send?text="));

        drawerItem(R.string.menu_share);
        // The neutral button copies the link to the clipboard instead.
        click(dialog().getButton(AlertDialog.BUTTON_NEUTRAL));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("https://play.google.com/"));
    }

    @Test
    public void logoutReturnsToLoginAndEndsTheSession() {
        home();
        drawerItem(R.string.menu_logout);
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        waitForScreen(LoginFragment.class);
        // Logout removes the stored session from preferences and clears the token in memory.
        assertNull(prefs().getString("session", null));
        assertNull(AppState.authStore.getToken());
    }
}
