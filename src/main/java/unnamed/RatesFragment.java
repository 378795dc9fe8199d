/*
 * Shows a rate card for one market. onCreateView binds views, picks a market from the filtered
 * market list, sets up the four preset bet buttons and pull-to-refresh, then paints the current
 * state. loadRates paints cached rates from preferences, or a loader, and starts a network call;
 * its callbacks receive the market and a token taken from requestCount. renderRows rebuilds the
 * table from rates and records each row's payout-to-stake ratio in rows, which updatePocketTexts
 * reads to print the pocket amount for betAmount. onDestroyView drops the binding and bumps
 * requestCount past every token already handed out.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnonix.R;
import com.belnonix.ui.widget.Banner;
import com.belnonix.ui.widget.SegmentedTabs;
import com.belnonix.ui.widget.StateLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

/** Rate card: game names and payouts for the selected market. */
public final class RatesFragment extends PushedScreenFragment {
    /**
     * One entry per rendered rate row, pairing a holder of the row's calc view with its
     * payout/stake ratio; rebuilt by renderRows and read by updatePocketTexts.
     */
    public final ArrayList<WeightedValue> rows = new ArrayList<>();

    public RatesBinding binding;

    /**
     * The preset buttons in PRESET_AMOUNTS order, so index i shows and selects amount i; null once
     * the view is destroyed.
     */
    public TextView[] rateViews;

    public ArrayList<String> markets = new ArrayList<>();
    /**
     * RateRow list for the selected market; null means nothing to show yet, while an empty list
     * shows the empty state.
     */
    public List rates;
    public String selectedMarket;
    /**
     * Starts at the first preset, so that button is marked selected on first creation; the value
     * survives view recreation.
     */
    public int betAmount = AllCapsDelegate.PRESET_AMOUNTS[0];
    /**
     * True at start so the first onScreenResume loads; set again when the view dies while the full
     * loader is up.
     */
    public boolean refreshPending = true;
    /**
     * When set, renderRows shows only the full loader, ahead of every other state.
     */
    public boolean showLoading;
    /**
     * With rates null this becomes the error state; with rates present it goes to the banner.
     */
    public String errorMessage;
    /**
     * Incremented by each load and by onDestroyView; a load passes its incremented value to its
     * callbacks as the token.
     */
    public int requestCount;

    /** Reports a view that is missing from an inflated layout. */
    private static View missingView(View root, int id) {
        Errors.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.home_rates, container, false);
        Banner banner = (Banner) Views.findChild(root, R.id.banner);
        if (banner == null) return missingView(root, R.id.banner);
        TextView preset0 = (TextView) Views.findChild(root, R.id.preset0);
        if (preset0 == null) return missingView(root, R.id.preset0);
        TextView preset1 = (TextView) Views.findChild(root, R.id.preset1);
        if (preset1 == null) return missingView(root, R.id.preset1);
        TextView preset2 = (TextView) Views.findChild(root, R.id.preset2);
        if (preset2 == null) return missingView(root, R.id.preset2);
        TextView preset3 = (TextView) Views.findChild(root, R.id.preset3);
        if (preset3 == null) return missingView(root, R.id.preset3);
        SwipeRefreshLayout pull = (SwipeRefreshLayout) Views.findChild(root, R.id.pull);
        if (pull == null) return missingView(root, R.id.pull);
        ScrollView scroll = (ScrollView) Views.findChild(root, R.id.scroll);
        if (scroll == null) return missingView(root, R.id.scroll);
        StateLayout state = (StateLayout) Views.findChild(root, R.id.state);
        if (state == null) return missingView(root, R.id.state);
        LinearLayout table = (LinearLayout) Views.findChild(root, R.id.table);
        if (table == null) return missingView(root, R.id.table);
        SegmentedTabs tabs = (SegmentedTabs) Views.findChild(root, R.id.tabs);
        if (tabs == null) return missingView(root, R.id.tabs);
        binding = new RatesBinding((LinearLayout) root, banner, preset0, preset1, preset2, preset3,
                pull, scroll, state, table, tabs);

        // Keeps the previous selection if it is still listed, otherwise takes the first market;
        // with an empty list the selection is left unchanged.
        markets = CommonUtils.filterKnownChannels(GameNames.all);
        if (selectedMarket == null || !markets.contains(selectedMarket)) {
            if (!markets.isEmpty()) selectedMarket = markets.get(0);
        }
        ((SegmentedTabs) binding.tabs).setItems(CommonUtils.resolveAll(markets), Math.max(0, markets.indexOf(selectedMarket)));
        ((SegmentedTabs) binding.tabs).setOnSelect(new RatesListener(this));
        ((SegmentedTabs) binding.tabs).setVisibility(markets.size() > 1 ? View.VISIBLE : View.GONE);

        // Preset i shows "₹" plus PRESET_AMOUNTS[i], and clicking it runs SelectTabTask with that
        // same amount.
        rateViews = new TextView[]{binding.preset0, binding.preset1, binding.preset2, binding.preset3};
        for (int i = 0; i < rateViews.length; i++) {
            int amount = AllCapsDelegate.PRESET_AMOUNTS[i];
            rateViews[i].setText("₹" + amount);
            rateViews[i].setContentDescription(getString(R.string.home_rates_try_with, amount));
            Navigator.setClickListener(rateViews[i], new SelectTabTask(this,amount));
        }
        // Marks the preset equal to betAmount, restoring the chosen bet when the view is
        // recreated.
        for (int i = 0; i < rateViews.length; i++) {
            rateViews[i].setSelected(AllCapsDelegate.PRESET_AMOUNTS[i] == betAmount);
        }

        ((SwipeRefreshLayout) binding.pull).setColorSchemeResources(R.color.brand);
        ((SwipeRefreshLayout) binding.pull).setOnRefreshListener(new RatesListener(this));
        ((SwipeRefreshLayout) binding.pull).setOnChildScrollUpCallback(new RatesListener(this));

        // Paints whatever state is already held; no load starts here, since onScreenResume starts
        // one when refreshPending is set.
        renderRows();
        return binding.root;
    }

    @Override
    public final String getTitle() {
        return getString(R.string.home_rates_title);
    }

    @Override
    public final void onScreenResume() {
        if (refreshPending) loadRates(false);
    }

    /** Load the selected market's rates. A manual refresh keeps the current table and overlays a spinner;
     * any other load shows a full loader when there is nothing cached to paint. */
    public final void loadRates(boolean manual) {
        // Without a view there is nothing to paint, so the load is skipped and refreshPending
        // stays as it was.
        if (binding == null) return;
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) binding.pull;
        // Cleared before the early returns so a later resume does not repeat this load.
        refreshPending = false;
        String market = selectedMarket;
        // With no market there is nothing to fetch; the spinner stops and renderRows shows the
        // empty or error state.
        if (market == null) { swipe.setRefreshing(false); renderRows(); return; }
        // Pre-increment gives each load a new token: after two loads the first holds 1 and
        // requestCount is 2.
        int token = ++requestCount;

        // A manual load leaves rates and showLoading untouched.
        if (manual) {
            swipe.setRefreshing(true); // overlay; table stays put
        } else {
            // Paint cached rates if we have them, else a full loader — either way no flash of empty.
            String cachedJson = AppState.store.getPreferences().getString("home.rates.v1.".concat(market), null);
            ArrayList cached;
            if (cachedJson != null && !cachedJson.isEmpty()) {
                try {
                    JSONArray array = new JSONArray(cachedJson);
                    cached = new ArrayList<>(array.length());
                    for (int i = 0; i < array.length(); i++) {
                        JSONArray entry = array.getJSONArray(i);
                        cached.add(new RateRow(entry.getString(0), entry.getString(1), entry.getString(2)));
                    }
                } catch (Exception e) {
                    cached = null;
                }
            } else {
                cached = null;
            }
            // Replaced even with null, so rates from a previously selected market are never
            // painted under this one.
            rates = cached;
            showLoading = cached == null;
        }
        // Cleared before rendering so an earlier error state or banner disappears while this load
        // runs.
        errorMessage = null;
        renderRows();

        execute(new NetworkCallTask(market, (byte) 1),
                new RatesLoadCallback(this,token,market),
                new RefreshCallback(this,token));
    }

    /** Re-render each row's pocket value from the current bet amount. */
    public final void updatePocketTexts() {
        // Only rows rendered by renderRows are updated; calling this with no rows changes nothing.
        Iterator i = rows.iterator();
        while(i.hasNext()){
            WeightedValue row = (WeightedValue) i.next();
            TextView calc = (TextView) row.unit.delegate;
            int bet = betAmount;
            double payout = row.weight;
            // A NaN or infinite ratio gives -1 and a dash; otherwise, for example, bet 100 at
            // ratio 9.5 gives 950 and "₹950".
            long won = (Double.isNaN(payout) || Double.isInfinite(payout)) ? -1 : Math.round(bet * payout);
            String pocket;
            if (won < 0) {
                pocket = "—";
            } else {
                String digits = String.valueOf(Math.abs(won));
                // Example: 1234567 splits into "1234" and "567"; a comma goes before each leading
                // digit that leaves an even count, giving "12,34", then "12,34,567".
                if (digits.length() > 3) {
                    // Indian grouping: the last three digits, then pairs
                    String lastThree = digits.substring(digits.length() - 3);
                    String leading = digits.substring(0, digits.length() - 3);
                    StringBuilder grouped = new StringBuilder();
                    for (int k = 0; k < leading.length(); k++) {
                        if (k > 0 && (leading.length() - k) % 2 == 0) {
                            grouped.append(',');
                        }
                        grouped.append(leading.charAt(k));
                    }
                    digits = grouped + "," + lastThree;
                }
                if (won < 0) {
                    digits = "-".concat(digits);
                }
                pocket = "₹" + digits;
            }
            calc.setText("Bet ₹" + bet + " → pocket " + pocket);
        }
    }

    /**
     * Rebuilds from scratch, then picks one state in order: full loader, no rates (error, empty or
     * loader), then the rate table.
     */
    public final void renderRows() {
        if (binding == null) return;
        binding.table.removeAllViews();
        rows.clear();
        ((Banner) binding.banner).hide();

        if (showLoading) { ((StateLayout) binding.state).showLoading(); return; }
        // Error wins and gets a retry action; without a market the screen is empty; otherwise a
        // load is still under way.
        if (rates == null) {
            if (errorMessage != null) ((StateLayout) binding.state).showError(new TaskDispatcher(this, (byte) 13), errorMessage);
            else if (selectedMarket == null) ((StateLayout) binding.state).showEmpty();
            else ((StateLayout) binding.state).showLoading();
            return;
        }

        // Rates are shown; a fetch error goes to the banner instead of replacing the table.
        if (errorMessage != null) { ((Banner) binding.banner).showMessage(1, errorMessage); }
        // An empty list shows the empty state, though a fetch error may still be on the banner.
        if (rates.isEmpty()) { ((StateLayout) binding.state).showEmpty(); return; }
        ((StateLayout) binding.state).showOnly(null);

        LayoutInflater inf = LayoutInflater.from(requireContext());

        View headView = inf.inflate(R.layout.home_rate_head, binding.table, false);
        TextView count = (TextView) Views.findChild(headView, R.id.count);
        // A missing header child stops the render before the header is added, leaving the table
        // empty.
        if (count == null) { missingView(headView, R.id.count); return; }
        TextView marketText = (TextView) Views.findChild(headView, R.id.market);
        if (marketText == null) { missingView(headView, R.id.market); return; }
        LinearLayout headLayout = (LinearLayout) headView;
        marketText.setText(CommonUtils.lookupOrEmpty(selectedMarket));
        int n = rates.size();
        // Singular only for exactly one: "1 game type", "3 game types".
        count.setText(n + " game type" + (n == 1 ? "" : "s"));
        binding.table.addView(headLayout);

        Iterator i = rates.iterator();
        int index = 0;
        while (i.hasNext()) {
            RateRow rate = (RateRow) i.next();
            View rowView = inf.inflate(R.layout.home_rate_row, binding.table, false);
            TextView calc = (TextView) Views.findChild(rowView, R.id.calc);
            // A missing child in a row stops the render; rows already added stay, but their pocket
            // texts are not filled.
            if (calc == null) { missingView(rowView, R.id.calc); return; }
            FrameLayout chip = (FrameLayout) Views.findChild(rowView, R.id.chip);
            if (chip == null) { missingView(rowView, R.id.chip); return; }
            View divider = Views.findChild(rowView, R.id.divider);
            if (divider == null) { missingView(rowView, R.id.divider); return; }
            ImageView glyph = (ImageView) Views.findChild(rowView, R.id.glyph);
            if (glyph == null) { missingView(rowView, R.id.glyph); return; }
            TextView label = (TextView) Views.findChild(rowView, R.id.label);
            if (label == null) { missingView(rowView, R.id.label); return; }
            TextView multiplier = (TextView) Views.findChild(rowView, R.id.multiplier);
            if (multiplier == null) { missingView(rowView, R.id.multiplier); return; }
            TextView price = (TextView) Views.findChild(rowView, R.id.price);
            if (price == null) { missingView(rowView, R.id.price); return; }
            LinearLayout row = (LinearLayout) rowView;

            // The holder carries the calc view into rows so updatePocketTexts can reach it later.
            ComponentHolder calcRef = new ComponentHolder();
            calcRef.delegate = calc;

            String slug = rate.name;
            // Uses the configured game title, or falls back to the raw slug when the game is not
            // found.
            RouteInfo game = GameConfig.findGame(selectedMarket, slug);
            label.setText(game != null ? game.title : slug);

            int iconRes = Formats.iconFor(slug);
            if (iconRes != 0) glyph.setImageResource(iconRes);
            // An icon resource of 0 means no icon, so the chip is hidden.
            chip.setVisibility(iconRes == 0 ? View.GONE : View.VISIBLE);

            double stake = AllCapsDelegate.parseAmount(rate.base);
            double payout = AllCapsDelegate.parseAmount(rate.payout);
            // Ratio of payout to stake: if the amounts parse as 10 and 95 it is 9.5; an
            // unparseable amount or a stake of zero or less gives NaN.
            double weight = (Double.isNaN(stake) || Double.isNaN(payout) || stake <= 0) ? Double.NaN : payout / stake;

            // An amount that does not parse is shown as its trimmed raw text, or as nothing when
            // it is null.
            price.setText("₹" + (Double.isNaN(stake) ? (rate.base == null ? "" : rate.base.trim()) : Formats.formatNumber(stake)) + " → ₹" + (Double.isNaN(payout) ? (rate.payout == null ? "" : rate.payout.trim()) : Formats.formatNumber(payout)));
            String mult;
            if(Double.isNaN(weight) || Double.isInfinite(weight)) mult = "";
            else{
                // Rounds to one decimal and drops ".0" for whole values: 9.5 stays "9.5", while
                // 9.96 becomes 10.0 and prints "10".
                double rounded = Math.round(weight*10.0)/10.0;
                mult = (rounded == Math.rint(rounded)) ? String.valueOf((long) rounded) : String.valueOf(rounded);
                mult = Strings.joinWith("×", mult);
            }
            multiplier.setText(mult);
            multiplier.setVisibility(mult.isEmpty() ? View.GONE : View.VISIBLE);

            // The first row has no divider above it; every later row shows one.
            divider.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
            binding.table.addView(row);
            rows.add(new WeightedValue(calcRef,weight));
            index++;
        }
        // Pocket texts are filled only after every row's ratio is recorded.
        updatePocketTexts();
    }

    @Override
    public final void onDestroyView() {
        if (showLoading) refreshPending = true; // retry when we come back
        showLoading = false;
        requestCount++; // discard any in-flight
        rows.clear();
        // With the binding gone, loadRates and renderRows do nothing until onCreateView runs
        // again.
        binding = null;
        rateViews = null;
        super.onDestroyView();
    }
}
