/*
 * Android UI tests for the per-market chart, the all-charts screen, game rates and how-to-play,
 * run against the in-process `backend` from the base class. Each test seeds or breaks backend
 * data, opens a screen from Home by card or drawer, then polls until the views reach expected row
 * counts, colours or texts. The static helpers walk the view tree to find views by text or type,
 * and `pull` fires the swipe-refresh listener directly. HistoryTest reuses `byText` and `pull`.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnonix.R;
import com.belnonix.backend.StandInBackend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** One market's chart, all charts, game rates, how to play. */
public class ChartsTest extends AppTestBase {

    /** Opens the drawer and clicks the item with the label given. */
    void drawer(ScaffoldTabFragment from, int label) {
        // The label is matched anywhere on the screen, so if a view earlier in the tree shows the
        // same text, that view is clicked instead.
        click(from.getView().findViewById(R.id.menu));
        click(byText(from.getView(), from.getString(label)));
    }

    /** The first clickable view that shows the text or holds a view that does. */
    static View byText(View root, String text) {
        // Searches every TextView in depth-first layout order and takes the first whose text is
        // exactly equal, then climbs to its nearest clickable ancestor. Throws when nothing
        // matches.
        List<TextView> found = new ArrayList<>();
        collect(root, TextView.class, found);
        for (TextView view : found) {
            if (text.equals(view.getText().toString())) {
                View v = view;
                // Stops at the top of the hierarchy, where the parent is no longer a View.
                while (!v.isClickable() && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                }
                // If no ancestor is clickable, the text view itself is returned, so the click may
                // do nothing rather than fail here.
                return v.isClickable() ? v : view;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    /**
     * Pre-order walk: a view is added before its children, so `out` follows layout order. Only
     * ViewGroups are descended into.
     */
    static <T> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    /**
     * Returns the first chart table in layout order, or null while none has been built yet.
     */
    static ChartTableView table(View root) {
        List<ChartTableView> found = new ArrayList<>();
        collect(root, ChartTableView.class, found);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The data rows a chart shows (the head row left out). */
    int chartRows() {
        ChartTableView table = table(screen().getView());
        // Child 0 of the table is the head row, so 31 children mean 30 data rows. The -1 lets
        // callers tell "no table yet" apart from a table with no data rows (0).
        return table == null ? -1 : table.table.getChildCount() - 1;
    }

    /** A pull on the list, as the user's swipe starts it. */
    static void pull(View layout) {
        try {
            // The listener sits in a private library field, and `setRefreshing(true)` alone never
            // calls it. Reading the field is the only way to start the app's refresh as a swipe
            // would. If the field name changes, this throws and surfaces as an AssertionError.
            java.lang.reflect.Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
            field.setAccessible(true);
            ((SwipeRefreshLayout) layout).setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) field.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static String text(View root, int id) {
        View view = root.findViewById(id);
        // Gives "" instead of throwing when the id is absent, so wait conditions can poll before
        // the view exists.
        return view == null ? "" : AppTestBase.text(view);
    }

    @Test
    public void marketChartShowsRedRowsAndLoadsOlderPage() {
        StandInBackend.Market sunrise = backend.market(StandInBackend.MAIN, "1");
        LocalDate today = backend.now().toLocalDate();
        // Days 8 to 40 back give 33 older results, more than the 30 rows of a first page, so the
        // footer has an older page to load.
        for (int back = 8; back <= 40; back++) {
            sunrise.results.put(today.minusDays(back), new String[]{"111", "222"});
        }
        backend.declareResult("1", "113", "122"); // digits 5 and 5: the backend marks the row red
        HomeFragment home = startHome("9876543210");
        waitUntil(() -> ((RecyclerView) home.getView().findViewById(R.id.list)).getChildCount() > 0);
        click(home.getView().findViewById(R.id.chart)); // the first card, Sunrise
        // The first page stops at 30 data rows, even though more results are stored.
        waitUntil(() -> chartRows() == 30);
        // A chart opened from a Home card hides its own back button.
        assertEquals(View.GONE, screen().getView().findViewById(R.id.back).getVisibility());
        // Child 1 is the first data row, just under the head row. Within a row, child 2 is the
        // jodi cell.
        LinearLayout first = (LinearLayout) table(screen().getView()).table.getChildAt(1);
        TextView jodi = (TextView) first.getChildAt(2);
        assertEquals("55", jodi.getText().toString());
        assertEquals(screen().requireContext().getColor(R.color.error), jodi.getCurrentTextColor());
        // The next row comes from the seeded "111"/"222" results and must stay in the plain ink
        // colour.
        TextView plain = (TextView) ((LinearLayout) table(screen().getView()).table.getChildAt(2)).getChildAt(2);
        assertEquals(screen().requireContext().getColor(R.color.ink), plain.getCurrentTextColor());
        // The footer loads the older page. The wait then expects every stored result to be shown.
        click(table(screen().getView()).footer);
        waitUntil(() -> chartRows() == sunrise.results.size());
        // Confirms the rows came from the backend's chart call, checked by method name.
        assertTrue(backend.methods().contains("iamprekey_main_game_chart_methodnames001"));
    }

    @Test
    public void allChartsListGamesAndBackClosesTheOpenChartFirst() {
        drawer(startHome("9876543210"), R.string.menu_charts);
        ResultChartFragment charts = waitForScreen(ResultChartFragment.class);
        // The charts list is expected to hold four games.
        waitUntil(() -> ((RecyclerView) charts.getView().findViewById(R.id.games_list)).getChildCount() == 4);
        click(byText(charts.getView(), "Noon"));
        waitUntil(() -> chartRows() == 7);
        // Choosing a game opens its chart in a pane on the same screen.
        assertEquals(View.VISIBLE, charts.getView().findViewById(R.id.pane).getVisibility());
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.GONE, charts.getView().findViewById(R.id.pane).getVisibility());
        // The back press was used up by closing the pane, so the screen did not change.
        assertTrue(screen() == charts);
        click(byText(charts.getView(), "Starline"));
        // Starline shows one chart of all its games, a column each.
        waitUntil(() -> chartRows() == 7 && ((LinearLayout) table(charts.getView()).table.getChildAt(0)).getChildCount() == 8);
        // The test expects this back press to end on Home.
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        waitForScreen(HomeFragment.class);
    }

    @Test
    public void ratesShowEachKindAndRefresh() {
        drawer(startHome("9876543210"), R.string.menu_game_rates);
        RatesFragment rates = waitForScreen(RatesFragment.class);
        // The main market's rates list seven game types.
        waitUntil(() -> text(rates.getView(), R.id.count).equals("7 game types"));
        assertTrue(text(rates.getView(), R.id.price).endsWith("₹95"));
        click(byText(rates.getView(), "Starline"));
        waitUntil(() -> text(rates.getView(), R.id.count).equals("4 game types"));
        click(byText(rates.getView(), "Gali Disawar"));
        waitUntil(() -> text(rates.getView(), R.id.count).equals("3 game types"));
        // Changes a Gali Disawar rate only on the backend after it was shown. The new value can
        // appear only if the pull fetches again instead of reusing what is on screen.
        backend.rates.get(StandInBackend.DISAWAR).put("left_digit", new int[]{10, 90});
        pull(rates.getView().findViewById(R.id.pull));
        // With the pair {10, 90}, the price text must now end in "₹90".
        waitUntil(() -> text(rates.getView(), R.id.price).endsWith("₹90"));
    }

    @Test
    public void howToPlayShowsTheBackendTextAndRetriesAfterAFailure() {
        // With no text set, the first load is expected to end in the error state.
        backend.howToPlay = null;
        drawer(startHome("9876543210"), R.string.menu_how_to_play);
        HomeInformationFragment info = waitForScreen(HomeInformationFragment.class);
        View error = info.getView().findViewById(R.id.state_error);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        backend.howToPlay = "Pick a market and play before it closes.";
        // Retry asks the backend again, which now has text.
        click(info.getView().findViewById(R.id.state_error_retry));
        waitUntil(() -> text(info.getView(), R.id.body).equals("Pick a market and play before it closes."));
        // A successful retry must hide the error view again.
        assertFalse(error.getVisibility() == View.VISIBLE);
    }

    @Test
    public void ratesFailureShowsRetryWithoutCacheAndTheCachedRatesWithIt() {
        drawer(startHome("9876543210"), R.string.menu_game_rates);
        View root = waitForScreen(RatesFragment.class).getView();
        waitUntil(() -> text(root, R.id.count).equals("7 game types"));
        java.util.Map<String, int[]> disawar = backend.rates.remove(StandInBackend.DISAWAR); // its rate call now fails
        // The search is limited to the tab strip, so a same-named view elsewhere cannot be
        // clicked.
        click(byText(root.findViewById(R.id.tabs), "Gali Disawar"));
        waitUntil(() -> root.findViewById(R.id.state_error).getVisibility() == View.VISIBLE);
        // The rates are restored before retrying, so the retry succeeds.
        backend.rates.put(StandInBackend.DISAWAR, disawar);
        click(root.findViewById(R.id.state_error_retry));
        waitUntil(() -> text(root, R.id.count).equals("3 game types"));

        // Main-market rates were already loaded once, so this failure is expected to fall back to
        // the cache.
        backend.rates.remove(StandInBackend.MAIN);
        click(byText(root.findViewById(R.id.tabs), "Matka"));
        // With cached data, a failure shows a banner rather than the full error state.
        waitUntil(() -> root.findViewById(R.id.banner).getVisibility() == View.VISIBLE);
        assertEquals("7 game types", text(root, R.id.count)); // the rates cached by the first load
    }
}
