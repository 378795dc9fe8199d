/*
 * Builds the home tab: createContentView binds the market list with its tabs, banners, state view
 * and pull-to-refresh, and createExtraView binds the hero with a scrolling marquee and four action
 * buttons. loadMarkets fetches the markets and the marquee text, and showMarkets turns the fields
 * `markets`, `selectedKey`, `loading`, `errorMessage` and `offline` into list rows, banners and a
 * loading, error or empty state. requestAction fetches a support contact and opens the dialer or a
 * WhatsApp chat, using a busy flag per button to block repeat taps. onDestroyView nulls the
 * bindings and adapter, so callbacks that arrive later skip their UI work.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnonix.R;
import com.belnonix.ui.widget.Banner;
import com.belnonix.ui.widget.SegmentedTabs;
import com.belnonix.ui.widget.StateLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class HomeFragment extends ScaffoldTabFragment {

    /**
     * Used both as the fallback tab position and as the lower bound for tab indexes.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Channel keys that back the tabs, one per tab in the same order; rebuilt on every
     * createContentView.
     */
    public ArrayList marketKeys = new ArrayList();
    /**
     * Kept on the fragment, so the chosen tab survives view recreation as long as its key is still
     * offered.
     */
    public String selectedKey;
    public HomeContentBinding contentBinding;
    public ErrorViewBinding heroBinding;
    public HomeListAdapter adapter;
    /**
     * Every loaded market for all keys; showMarkets filters it down to the selected key.
     */
    public List markets = new ArrayList();
    /**
     * Set by a failed load and cleared when a load starts or succeeds; also decides between the
     * error banner and the full error state.
     */
    public String errorMessage;
    /**
     * When true and saved markets exist, the offline banner is shown and the error banner is
     * suppressed.
     */
    public boolean offline;
    /**
     * Guards loadMarkets against overlapping requests and makes an empty list show the loading
     * state.
     */
    public boolean loading;
    /**
     * Set while a WhatsApp contact request runs; its button stays disabled until it clears.
     */
    public boolean whatsappBusy;
    /**
     * Same as whatsappBusy but for the call button.
     */
    public boolean callBusy;
    /**
     * Last marquee text, fetched or default, reused when the hero view is rebuilt.
     */
    public String marqueeText;
    public boolean marketsRequested;

    @Override
    public final int getCurrentTab() {
        return 3;
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.home_content, container, false);
        // Holds the ID of the lookup in progress and is advanced before each lookup, so the
        // failure message names the first missing view; for example, a layout without R.id.list
        // reaches the failure with missingId equal to R.id.list.
        int missingId = R.id.error_note;
        Banner errorNote = (Banner) ViewFinder.findChildViewById(view, R.id.error_note);
        if (errorNote != null) {
            missingId = R.id.list;
            RecyclerView list = (RecyclerView) ViewFinder.findChildViewById(view, R.id.list);
            if (list != null) {
                missingId = R.id.offline_note;
                Banner offlineNote = (Banner) ViewFinder.findChildViewById(view, R.id.offline_note);
                if (offlineNote != null) {
                    missingId = R.id.pull;
                    SwipeRefreshLayout pull = (SwipeRefreshLayout) ViewFinder.findChildViewById(view, R.id.pull);
                    if (pull != null) {
                        missingId = R.id.state;
                        StateLayout state = (StateLayout) ViewFinder.findChildViewById(view, R.id.state);
                        if (state != null) {
                            missingId = R.id.tabs;
                            SegmentedTabs tabs = (SegmentedTabs) ViewFinder.findChildViewById(view, R.id.tabs);
                            if (tabs != null) {
                                // The binding is only created once all six views are found.
                                contentBinding = new HomeContentBinding((LinearLayout) view, errorNote, list,
                                        offlineNote, pull, state, tabs);
                                marketKeys = CommonUtils.filterKnownChannels(GameNames.all);
                                // Keeps the previous key if it is still offered and otherwise
                                // falls back to the first key; with keys ["main","starline"] and a
                                // stale "disawar", selection becomes "main", while an empty key
                                // list leaves selectedKey unchanged.
                                if (selectedKey == null || !marketKeys.contains(selectedKey)) {
                                    if (!marketKeys.isEmpty()) {
                                        selectedKey = (String) marketKeys.get(DEFAULT_INDEX);
                                    }
                                }
                                // The cached markets are read only once per fragment instance.
                                if (!marketsRequested) {
                                    marketsRequested = true;
                                    markets = MenuBuilder.loadCachedGames();
                                }

                                SegmentedTabs segmentedTabs = (SegmentedTabs) contentBinding.tabs;

                                // Tab labels map known keys to display names, keep any other key
                                // as written and turn null into an empty string.
                                ArrayList marketKeys2 = marketKeys;
                                int marketKeysSize = marketKeys2.size();
                                String[] labels = new String[marketKeysSize];
                                for (int i = 0; i < marketKeysSize; i++) {
                                    String key = (String) marketKeys2.get(i);
                                    labels[i] = "main".equals(key) ? "Main Markets"
                                            : "starline".equals(key) ? "Starline"
                                            : "disawar".equals(key) ? "Gali Disawar" : key != null ? key : "";
                                }
                                // indexOf gives -1 when selectedKey is null or absent (for example
                                // when there are no keys), and max clamps that to tab 0.
                                int selectedTabIndex = Math.max(DEFAULT_INDEX, marketKeys.indexOf(selectedKey));
                                segmentedTabs.setItems(labels, selectedTabIndex);
                                ((SegmentedTabs) contentBinding.tabs).setOnSelect(index -> {
                                    // Ignores indexes outside the current key list, so a stale tab
                                    // callback cannot read past its end.
                                    if (index >= DEFAULT_INDEX && index < marketKeys.size()) {
                                        selectedKey = (String) marketKeys.get(index);
                                        showMarkets();
                                    }
                                });
                                ((SegmentedTabs) contentBinding.tabs).setVisibility(
                                        marketKeys.size() <= 1 ? View.GONE : View.VISIBLE);
                                adapter = new HomeListAdapter(new FragmentAction(this, (byte) 13));
                                ((RecyclerView) contentBinding.list).setLayoutManager(new LinearLayoutManager(J()));
                                ((RecyclerView) contentBinding.list).setAdapter(adapter);
                                ((RecyclerView) contentBinding.list).setItemAnimator(null);
                                ((SwipeRefreshLayout) contentBinding.pull).setColorSchemeResources(R.color.brand);
                                ((SwipeRefreshLayout) contentBinding.pull).setOnRefreshListener(() -> loadMarkets(true));
                                ((SwipeRefreshLayout) contentBinding.pull).setOnChildScrollUpCallback(
                                        (parent, child) -> ((RecyclerView) contentBinding.list).canScrollVertically(-1));
                                // First render uses the cached markets read above, before any
                                // network load.
                                showMarkets();
                                return (LinearLayout) contentBinding.root;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId names that view's resource.
        Errors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final View createExtraView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.home_hero, container, false);
        // Same lookup pattern as createContentView: missingId always names the view currently
        // being looked up.
        int missingId = R.id.call;
        View callView = ViewFinder.findChildViewById(view, R.id.call);
        if (callView != null) {
            ActionButtonBinding call = ActionButtonBinding.bind(callView);
            missingId = R.id.deposit;
            View depositView = ViewFinder.findChildViewById(view, R.id.deposit);
            if (depositView != null) {
                ActionButtonBinding deposit = ActionButtonBinding.bind(depositView);
                missingId = R.id.marquee;
                TextView marqueeView = (TextView) ViewFinder.findChildViewById(view, R.id.marquee);
                if (marqueeView != null) {
                    missingId = R.id.whatsapp;
                    View whatsappView = ViewFinder.findChildViewById(view, R.id.whatsapp);
                    if (whatsappView != null) {
                        ActionButtonBinding whatsapp = ActionButtonBinding.bind(whatsappView);
                        missingId = R.id.withdraw;
                        View withdrawView = ViewFinder.findChildViewById(view, R.id.withdraw);
                        if (withdrawView != null) {
                            ActionButtonBinding withdraw = ActionButtonBinding.bind(withdrawView);
                            heroBinding = new ErrorViewBinding((LinearLayout) view, call, deposit, marqueeView,
                                    whatsapp, withdraw);

                            // Uses the default string only until a marquee text has been loaded;
                            // after that, the cached text is reused.
                            String marquee = this.marqueeText;
                            if (marquee == null) {
                                marquee = l(R.string.home_marquee_default);
                                this.marqueeText = marquee;
                            }

                            if (heroBinding != null) {
                                ((TextView) heroBinding.marquee).setText(marquee);
                                ((TextView) heroBinding.marquee).setSelected(true);
                            }
                            // Deposit and withdraw run DelayedAction callbacks, while WhatsApp and
                            // call go through requestAction with its busy-flag handling.
                            bindActionButton((ActionButtonBinding) heroBinding.deposit, R.drawable.ic_deposit,
                                    R.string.home_action_deposit, new DelayedAction((byte) 16));
                            bindActionButton((ActionButtonBinding) heroBinding.withdraw, R.drawable.ic_withdraw,
                                    R.string.home_action_withdraw, new DelayedAction((byte) 17));
                            bindActionButton((ActionButtonBinding) heroBinding.whatsapp, R.drawable.ic_whatsapp,
                                    R.string.home_action_whatsapp, () -> requestAction(false));
                            bindActionButton((ActionButtonBinding) heroBinding.call, R.drawable.ic_phone,
                                    R.string.home_action_call, () -> requestAction(true));
                            // The four action labels are handed together to a listener that runs
                            // on every layout change of the hero root.
                            TextView[] actionLabels = new TextView[4];
                            actionLabels[0] = ((ActionButtonBinding) heroBinding.deposit).label;
                            actionLabels[1] = ((ActionButtonBinding) heroBinding.withdraw).label;
                            actionLabels[2] = ((ActionButtonBinding) heroBinding.whatsapp).label;
                            actionLabels[3] = ((ActionButtonBinding) heroBinding.call).label;
                            ((LinearLayout) heroBinding.root).addOnLayoutChangeListener(
                                    new TextLayoutListener(actionLabels, (byte) 1));
                            return (LinearLayout) heroBinding.root;
                        }
                    }
                }
            }
        }
        Errors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void reload() {
        // Reload never shows the pull spinner unless a pull is already in progress.
        loadMarkets(false);
    }

    /**
     * Starts two independent requests, markets and marquee text; only the markets request is
     * guarded by `loading`.
     */
    public final void loadMarkets(boolean pullToRefresh) {
        // Does nothing before the content view exists or after onDestroyView.
        if (contentBinding == null) {
            return;
        }
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) contentBinding.pull;
        // A load is already running: only show the spinner for a pull.
        if (loading) {
            if (pullToRefresh) refreshLayout.setRefreshing(true);
            return;
        }
        // Set before either request starts, so a second call made while this one is pending
        // returns early.
        loading = true;
        errorMessage = null;
        if (pullToRefresh) {
            refreshLayout.setRefreshing(true);
        }
        // With nothing loaded, rendering now lets showMarkets show the loading state, because
        // markets is empty and loading is true.
        if (markets.isEmpty()) {
            showMarkets();
        }
        // On success the whole markets list is replaced and the error and offline flags are
        // cleared; on failure the previous markets are kept and the message is stored for
        // showMarkets.
        runRequest(new LoadingState((byte) 3), bids -> {
            markets = (List) bids;
            loading = false;
            errorMessage = null;
            // The view may have been destroyed before the response arrived, so the binding is
            // checked first.
            if (contentBinding != null) {
                ((SwipeRefreshLayout) contentBinding.pull).setRefreshing(false);
            }
            offline = false;
            // adapter is null after onDestroyView, so the list is not redrawn for a destroyed
            // view.
            if (adapter != null) {
                showMarkets();
            }
        }, (error, message) -> {
            loading = false;
            if (contentBinding != null) {
                ((SwipeRefreshLayout) contentBinding.pull).setRefreshing(false);
            }
            errorMessage = message;
            if (adapter != null) {
                showMarkets();
            }
        });
        // The marquee text is cached even when no hero view exists, so the next createExtraView
        // shows it.
        runRequest(new LoadingState((byte) 4), text -> {
            marqueeText = (String) text;
            if (heroBinding != null) {
                ((TextView) heroBinding.marquee).setText((String) text);
            }
        }, new CallbackDispatcher((byte) 0));
    }

    /**
     * Renders the current fields and can be called repeatedly; it mutates the adapter's list in
     * place rather than swapping adapters.
     */
    public final void showMarkets() {
        if (contentBinding == null) {
            return;
        }
        List visible = new ArrayList();
        List source = this.markets;
        String key = this.selectedKey;
        // If either value is null, visible stays empty and the empty-list branch below decides the
        // state.
        if (source != null && key != null) {
            Iterator iterator = source.iterator();
            while (iterator.hasNext()) {
                BidResult item = (BidResult) iterator.next();
                // Items whose type is null or differs from the selected key are skipped.
                if (key.equals(item.type)) {
                    visible.add(item);
                }
            }
            Collections.sort(visible, new ByteKindComparator((byte) 1));
        }
        // Clears and refills the adapter's own list, then requests a full redraw.
        ArrayList items = adapter.items;
        items.clear();
        items.addAll(visible);
        adapter.notifyDataSetChanged();
        // The offline banner is only useful when saved markets exist to view.
        if (offline && !markets.isEmpty()) {
            ((Banner) contentBinding.offlineNote).showMessage(4, "You're viewing saved markets — reconnect to refresh and place bets.");
        } else {
            ((Banner) contentBinding.offlineNote).hide();
        }
        // The error banner appears only when there is still data behind it; with no markets, the
        // error goes to the state layout instead, with a retry.
        if (errorMessage != null && !markets.isEmpty() && !offline) {
            ((Banner) contentBinding.errorNote).showMessage(1, errorMessage);
        } else {
            ((Banner) contentBinding.errorNote).hide();
        }
        // Empty markets while loading gives the spinner, empty markets after a failure gives the
        // error with a retry that calls loadMarkets(false), and anything else gives empty,
        // including markets loaded but none with the selected key.
        if (visible.isEmpty()) {
            if (markets.isEmpty() && loading) {
                ((StateLayout) contentBinding.state).showLoading();
            } else if (markets.isEmpty() && errorMessage != null) {
                ((StateLayout) contentBinding.state).showError(() -> loadMarkets(false), errorMessage);
            } else {
                ((StateLayout) contentBinding.state).showEmpty();
            }
        } else {
            ((StateLayout) contentBinding.state).showOnly(null);
        }
    }

    /**
     * `call` selects the phone button and flag when true, and the WhatsApp ones when false.
     */
    public final void requestAction(boolean call) {
        // Ignore repeated taps while a request for this action is running.
        if (call ? callBusy : whatsappBusy) {
            return;
        }
        if (call) {
            callBusy = true;
        } else {
            whatsappBusy = true;
        }
        // Disables and dims the button right away, before the request returns.
        updateActionState(call);
        // Success and failure both clear the flag for this action and re-enable its button; on
        // success the dialer or WhatsApp opens on the support contact.
        runRequest(new LoadingState((byte) 8), link -> {
            if (call) {
                callBusy = false;
                updateActionState(true);
                // The fragment may have been detached while the request ran, so opening the dialer
                // needs isAdded and requireContext.
                if (isAdded()) ComponentBase.openDialer((WhatsAppContact) link, requireContext());
                return;
            }
            whatsappBusy = false;
            updateActionState(false);
            if (isAdded()) ComponentBase.openChat((WhatsAppContact) link, requireContext(), "");
        }, (error, message) -> {
            if (call) {
                callBusy = false;
            } else {
                whatsappBusy = false;
            }
            updateActionState(call);
        });
    }

    /**
     * A busy button is disabled and drawn at half opacity; an idle one is enabled at full opacity.
     */
    public final void updateActionState(boolean call) {
        // After onDestroyView there are no buttons, so only the flag changes.
        if (heroBinding == null) {
            return;
        }
        View view = ((ActionButtonBinding) (call ? heroBinding.call : heroBinding.whatsapp)).root;
        boolean busy = call ? callBusy : whatsappBusy;
        view.setEnabled(!busy);
        view.setAlpha(busy ? 0.5f : 1.0f);
    }

    public final void bindActionButton(ActionButtonBinding binding, int iconRes, int labelRes, Runnable onClick) {
        binding.icon.setImageResource(iconRes);
        binding.label.setText(labelRes);
        View root = binding.root;
        // The label text is also used as the accessibility description of the whole button.
        root.setContentDescription(l(labelRes));
        Navigator.setClickAction(root, onClick);
    }

    @Override
    public final void onDestroyView() {
        // Resetting the flags lets a recreated view start a new load and re-enable the action
        // buttons, and the null bindings make pending callbacks skip their view updates.
        loading = false;
        whatsappBusy = false;
        callBusy = false;
        contentBinding = null;
        heroBinding = null;
        adapter = null;
        super.onDestroyView();
    }
}
