/*
 * Builds and runs a bid slip screen for one market and one game. onCreateView binds the slip and
 * header layouts and fills a RecyclerView through a ConcatAdapter: the header row comes first,
 * then the sections for the current bid mode, then the cart rows. rebuildSections swaps those
 * middle sections (special, bulk, easy or form) according to market state and the selected method.
 * The cart list in this.bids, the limits in currencyFormat and the open/close session strings are
 * shared by every section; setBids, clearBids and refreshTotals push cart changes out to the
 * header, the cart rows, the sections and the submit bar. onScreenResume registers with the clock,
 * loads the market, subscribes and schedules a refresh; onScreenPause and onDestroyView cancel
 * that work, and onDestroyView drops view references so the binding-guarded update methods do
 * nothing afterwards.
 */
package unnamed;

import android.app.Dialog;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnonix.R;
import com.belnonix.ui.widget.Field;
import com.belnonix.ui.widget.SegmentedTabs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Fragment for one bid slip; most methods assume game is non-null, which onCreateView and
 * onScreenResume check before anything else runs.
 */
public final class BetSlipFragment extends BidFragment implements ScreenCallbacks {
    /**
     * Views of the slip layout; null before onCreateView and after onDestroyView, which is why
     * updateHeader, syncItems, updateNotice and updateCartSummary return early when it is null.
     */
    public BetSlipBinding binding;
    /**
     * Helper bound to the toolbar's header slot; updateHeader refreshes it with the current market
     * and market id.
     */
    public CoreHelper header;
    /**
     * Presenter for the first list row, which holds the balance strip, method tabs, session toggle
     * and closed banners that updateHeader refreshes.
     */
    public BetFormPresenter headerHolder;
    /**
     * Banner below the list that shows the current notice; its visibility also decides, together
     * with the dock, whether the submit bar is shown.
     */
    public TaggedHolder messageView;

    /**
     * Adapter for the whole list: the header section sits at index 0, then the sections in
     * pendingSections, then the cart adapter at the end.
     */
    public ConcatAdapter adapter;
    /**
     * Cart rows; syncItems replaces its data and sends the matching change, insert and remove
     * notifications.
     */
    public BidCartAdapter bidItems;
    /**
     * One-row section holding bulkSummary; updateBulkSummary inserts or removes its row as the
     * selection summary appears or disappears.
     */
    public BidSection summarySection;

    /**
     * Easy-mode panel, created the first time easy mode is shown and reused on later visits to
     * that mode until the view is recreated.
     */
    public MarketBetPanel easyForm;
    /**
     * Section wrapping the easy panel's root view; it is the only section added for easy mode.
     */
    public BidSection easySection;

    /**
     * Form-mode controller; it is set to null whenever the slip leaves form mode, so each return
     * to form mode inflates a fresh form.
     */
    public BidFormView formController;
    /**
     * Section wrapping the form container; replaced together with formController.
     */
    public BidSection formSection;


    /**
     * Bulk header, created once on the first entry to bulk mode and then reused; its second part
     * is the amount panel that gets the limits.
     */
    public CoreHelper bulkHeader;
    /**
     * Section for the bulk header row, created together with bulkHeader.
     */
    public BidSection bulkSection;
    /**
     * Bulk option list, rebuilt on every entry to bulk mode and null in every other mode, so
     * refreshTotals and clearBids use it to detect bulk mode.
     */
    public BulkSection bulkList;
    /**
     * Text view inside summarySection, written by updateBulkSummary.
     */
    public TextView bulkSummary;

    /**
     * Both sessions start as "open". onCreateView normalizes them against whether the open
     * session is still active.
     */
    public String openSessionType = "open";
    /**
     * Close-side session value passed to getBetKey and to the easy panel; normalized in
     * onCreateView like openSessionType.
     */
    public String closeSessionType = "open";
    /**
     * Sections currently attached to the adapter for the current mode, kept so that
     * rebuildSections can detach exactly these before adding the next set.
     */
    public final ArrayList pendingSections = new ArrayList<>();
    /**
     * Mode whose sections are attached; the empty string matches no mode, so the first
     * rebuildSections after onCreateView always builds.
     */
    public String currentMode = "";
    /**
     * When true, updateCartSummary hides the dock; onCreateView resets it to false.
     */
    public boolean hideCart;

    /**
     * Minimum and maximum bet limits, shared by reference with every section that gets bindLimits
     * and with createSnapshot and the header limits text.
     */
    public CacheLimits currencyFormat = CacheLimits.defaults();
    /**
     * Grid span count computed in onCreateView and kept between 2 and 6.
     */
    public int columnCount = 2;

    /**
     * Refresh job scheduled 60 seconds after each resume and cancelled on pause and in
     * onDestroyView.
     */
    public final RefreshTask refreshTask = new RefreshTask(this, (byte) 7);

    /**
     * Each sub-view gets its own listener object bound to this fragment: the header presenter,
     * easy panel, form, special section, bulk header, bulk list and cart rows use the seven fields
     * below in that order.
     */
    public final BetSubmitter openListener = new BetSubmitter(this);
    public final BetController easyListener = new BetController(this);
    public final BetSubmitter formListener = new BetSubmitter(this);
    public final BetController specialListener = new BetController(this);
    public final BetSubmitter bulkListener = new BetSubmitter(this);
    public final BetController bulkSelectListener = new BetController(this);
    public final BetSubmitter cartListener = new BetSubmitter(this);


    /**
     * Market shown on the slip; isOpenSessionActive, the closed checks and the title all read it,
     * and a null value counts as open and active.
     */
    public BidResult currentMarket;
    /**
     * Confirmation dialog opened by onBackPressed; kept so dismissDialog can close it when the
     * view is destroyed.
     */
    public Dialog dialog;

    /**
     * True while a submit is in progress; with awaitingReply it switches the submit label to the
     * placing text and disables the button.
     */
    public boolean submitting;
    /**
     * Whether the cart shows all bids instead of the first 12 of a long cart; setBids resets it
     * once the cart becomes empty.
     */
    public boolean showAll;

    /**
     * Inflater kept from onCreateView so rebuildSections can inflate section layouts later.
     */
    public LayoutInflater inflater;
    /** The last balance and limits fetched for the review. */
    public BidResponse lastResponse;

    /**
     * Game names whose cart rows get showKind set in syncItems.
     */
    public static final HashSet panelGameIds = new HashSet<>(Arrays.asList(new String[]{"two_digit_panel", "sp_dp_tp", "choice_panna", "panel_group"}));

    /**
     * Resolves the game route for this market id and game type; a route that is absent or has
     * separator 0 leaves game null, which makes onCreateView show the not-found layout, hasGame
     * return false and onScreenResume do nothing.
     */
    public BetSlipFragment(BidResult bidResult, String gameType) {
        this.market = bidResult;
        this.marketId = bidResult.type;
        RouteInfo route = GameConfig.findGame(this.marketId, gameType);
        this.game = route == null || route.separator == 0 ? null : route;
        this.currentMarket = bidResult;
    }

    /**
     * Reads the shared clock value as a number and turns it into a whole long: NaN and zero both
     * give 0, any other value is floored, for example 1234.9 gives 1234 and -0.5 gives -1.
     */
    public static long getServerTime() {
        Number value = (Number) AppState.clock.currentValue();
        AtomicInteger idCounter = BidUtils.idCounter;
        double d = value.doubleValue();
        if (Double.isNaN(d) || d == 0.0d) {
            return 0L;
        }
        return (long) Math.floor(d);
    }

    /**
     * Returning true consumes the back press. Only a slip with a game can block it: while a reply
     * is awaited the press is swallowed outright.
     */
    @Override
    public final boolean onBackPressed() {
        if (this.game != null) {
            if (this.awaitingReply) {
                return true;
            }
            // A non-empty cart asks for confirmation first, naming the number of unsent bids; the
            // dialog is stored so dismissDialog can close it, and BidSubmitAction with tag 0 runs
            // if the user confirms.
            if (!this.bids.isEmpty()) {
                this.dialog = Dialogs.showConfirm(requireContext(), getString(R.string.bid_discard_title), "You have " + BidUtils.pluralize("unsent bid", this.bids.size()) + ". Discard them and go back?", getString(R.string.bid_discard), new BidSubmitAction(this, (byte) 0));
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onScreenPause() {
        // Undoes onScreenResume: the pending refresh is cancelled and the fragment stops receiving
        // clock updates.
        AppThreads.cancel(this.refreshTask);
        AppState.clock.unregister(this);
    }

    @Override
    public final void onScreenResume() {
        if (this.game == null) {
            return;
        }
        // Registration, market load and subscription happen on every resume; subscribe gets a null
        // callback here because no caller is waiting on the result.
        AppState.clock.register(this);
        loadMarket();
        subscribe(null);
        RefreshTask refreshTask = this.refreshTask;
        // Cancelling before scheduling leaves at most one pending refresh, even after repeated
        // resumes; 60000 ms is a 60 second delay.
        AppThreads.cancel(refreshTask);
        AppThreads.scheduleDelayed(refreshTask, 60000L);
        updateHeader();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        RouteInfo routeInfo = this.game;
        if (routeInfo == null) {
            return layoutInflater.inflate(R.layout.bid_not_found, viewGroup, false);
        }
        this.inflater = layoutInflater;
        View inflate = layoutInflater.inflate(R.layout.bid_matka, viewGroup, false);
        // i always holds the id being looked up, so when a lookup returns null the failure message
        // below names that exact view.
        int i = R.id.dock;
        LinearLayout linearLayout = (LinearLayout) ViewFinder.find(inflate, R.id.dock);
        if (linearLayout != null) {
            i = R.id.list;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.find(inflate, R.id.list);
            if (recyclerView != null) {
                i = R.id.message;
                View find = ViewFinder.find(inflate, R.id.message);
                if (find != null) {
                    BannerStyle bBinding = BannerStyle.bind(find);
                    i = R.id.submit;
                    Button button = (Button) ViewFinder.find(inflate, R.id.submit);
                    if (button != null) {
                        i = R.id.submit_bar;
                        LinearLayout submitBarView = (LinearLayout) ViewFinder.find(inflate, R.id.submit_bar);
                        if (submitBarView != null) {
                            i = R.id.submit_caption;
                            TextView textView = (TextView) ViewFinder.find(inflate, R.id.submit_caption);
                            if (textView != null) {
                                i = R.id.submit_summary;
                                LinearLayout submitSummaryView = (LinearLayout) ViewFinder.find(inflate, R.id.submit_summary);
                                if (submitSummaryView != null) {
                                    i = R.id.submit_total;
                                    TextView submitTotalView = (TextView) ViewFinder.find(inflate, R.id.submit_total);
                                    if (submitTotalView != null) {
                                        // The binding is built only after all eight child views of
                                        // the slip layout have been found.
                                        this.binding = new BetSlipBinding((LinearLayout) inflate, linearLayout, recyclerView, bBinding, button, submitBarView, textView, submitSummaryView, submitTotalView);
                                        Object instance = CoreHelper.instance;
                                        ((FrameLayout) this.toolbar.headerSlot).setVisibility(View.VISIBLE);
                                        this.header = new CoreHelper((FrameLayout) this.toolbar.headerSlot, layoutInflater, routeInfo);
                                        // The method is restored only when none is set yet, from a
                                        // preference keyed by market id and game name; a
                                        // RuntimeException while reading counts as no saved value.
                                        if (this.selectedMethod == null) {
                                            String savedMethod = null;
                                            try {
                                                PreferenceStore preferenceStore = AppState.preferences;
                                                savedMethod = preferenceStore.getPreferences().getString(CommonUtils2.buildBidMethodName(this.marketId, routeInfo.name), null);
                                            } catch (RuntimeException unused) {
                                            }
                                            // A saved method that is absent or not listed in the
                                            // route's items falls back to easy.
                                            if (savedMethod == null || !routeInfo.items.contains(savedMethod)) {
                                                savedMethod = "easy";
                                            }
                                            this.selectedMethod = savedMethod;
                                        }
                                        this.submitting = false;
                                        // A request still marked as awaiting a reply when the view
                                        // is created again is treated as unanswered: the flag is
                                        // cleared, the cart becomes the empty list and a notice
                                        // tells the user to check their history.
                                        if (this.awaitingReply) {
                                            this.awaitingReply = false;
                                            this.bids = Collections.EMPTY_LIST;
                                            this.notice = ResultMessage.of("We did not get a reply, so your bids may or may not have been placed. Your cart was cleared so nothing is sent twice. Check Bid History before bidding again.");
                                        }
                                        // Grid columns scale with the screen width and the font size.
                                        Configuration configuration = getResources().getConfiguration();
                                        // Worked example: width 411 dp at font scale 1.0 gives
                                        // (411 - 24) / 116 = 3.3, so 3 columns; at font scale 1.3
                                        // it gives 387 / 150.8 = 2.6, so 2; width 1000 dp gives
                                        // 8.4, capped to 6. A font scale below 1 is treated as 1.
                                        this.columnCount = Math.max(2, Math.min(6, (int) (Math.max(0, configuration.screenWidthDp - 24) / (116.0f * Math.max(1.0f, configuration.fontScale)))));
                                        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), this.columnCount);
                                        // BidSpanLookup decides how many of the columnCount spans
                                        // each row takes; item prefetch is turned off for this
                                        // grid.
                                        gridLayoutManager.setSpanSizeLookup(new BidSpanLookup(this));
                                        gridLayoutManager.setItemPrefetchEnabled(false);
                                        ((RecyclerView) this.binding.list).setLayoutManager(gridLayoutManager);
                                        ((RecyclerView) this.binding.list).setItemAnimator(null);
                                        RecyclerView listView = (RecyclerView) this.binding.list;
                                        // The list gets a layout change listener built with tag 4.
                                        listView.addOnLayoutChangeListener(new LayoutChangeListener(listView, (byte) 4));
                                        // Method list of the game, used for the method tabs; it
                                        // can be null, which rebuildSections treats as no choice
                                        // of method.
                                        List multiValueList = CommonUtils2.getMultiValueList(routeInfo);
                                        View headerView = layoutInflater.inflate(R.layout.bid_header, (RecyclerView) this.binding.list, false);
                                        // missingId tracks the header row lookup the same way i
                                        // does for the slip layout.
                                        int missingId = R.id.available;
                                        TextView availableView = (TextView) ViewFinder.find(headerView, R.id.available);
                                        if (availableView != null) {
                                            missingId = R.id.closed;
                                            View closedView = ViewFinder.find(headerView, R.id.closed);
                                            if (closedView != null) {
                                                BannerStyle bBinding2 = BannerStyle.bind(closedView);
                                                missingId = R.id.controls;
                                                LinearLayout controlsView = (LinearLayout) ViewFinder.find(headerView, R.id.controls);
                                                if (controlsView != null) {
                                                    missingId = R.id.date;
                                                    TextView dateView = (TextView) ViewFinder.find(headerView, R.id.date);
                                                    if (dateView != null) {
                                                        missingId = R.id.in_cart;
                                                        TextView inCartView = (TextView) ViewFinder.find(headerView, R.id.in_cart);
                                                        if (inCartView != null) {
                                                            missingId = R.id.limits;
                                                            TextView limitsView = (TextView) ViewFinder.find(headerView, R.id.limits);
                                                            if (limitsView != null) {
                                                                missingId = R.id.methods;
                                                                SegmentedTabs methodPills = (SegmentedTabs) ViewFinder.find(headerView, R.id.methods);
                                                                if (methodPills != null) {
                                                                    missingId = R.id.open_blocked;
                                                                    View openBlockedView = ViewFinder.find(headerView, R.id.open_blocked);
                                                                    if (openBlockedView != null) {
                                                                        BannerStyle bBinding3 = BannerStyle.bind(openBlockedView);
                                                                        missingId = R.id.session;
                                                                        View sessionView = ViewFinder.find(headerView, R.id.session);
                                                                        if (sessionView != null) {
                                                                            // The session toggle is a nested layout with its own
                                                                            // tracker, so a missing child is reported by its own
                                                                            // id with the session view's resources.
                                                                            int missingSessionId = R.id.close_count;
                                                                            TextView closeCountView = (TextView) ViewFinder.find(sessionView, R.id.close_count);
                                                                            if (closeCountView != null) {
                                                                                missingSessionId = R.id.close_label;
                                                                                TextView closeLabelView = (TextView) ViewFinder.find(sessionView, R.id.close_label);
                                                                                if (closeLabelView != null) {
                                                                                    missingSessionId = R.id.close_opt;
                                                                                    LinearLayout closeOptView = (LinearLayout) ViewFinder.find(sessionView, R.id.close_opt);
                                                                                    if (closeOptView != null) {
                                                                                        missingSessionId = R.id.close_radio;
                                                                                        ImageView imageView = (ImageView) ViewFinder.find(sessionView, R.id.close_radio);
                                                                                        if (imageView != null) {
                                                                                            missingSessionId = R.id.open_count;
                                                                                            TextView openCountView = (TextView) ViewFinder.find(sessionView, R.id.open_count);
                                                                                            if (openCountView != null) {
                                                                                                missingSessionId = R.id.open_label;
                                                                                                TextView openLabelView = (TextView) ViewFinder.find(sessionView, R.id.open_label);
                                                                                                if (openLabelView != null) {
                                                                                                    missingSessionId = R.id.open_note;
                                                                                                    TextView openNoteView = (TextView) ViewFinder.find(sessionView, R.id.open_note);
                                                                                                    if (openNoteView != null) {
                                                                                                        missingSessionId = R.id.open_opt;
                                                                                                        LinearLayout openOptView = (LinearLayout) ViewFinder.find(sessionView, R.id.open_opt);
                                                                                                        if (openOptView != null) {
                                                                                                            missingSessionId = R.id.open_radio;
                                                                                                            ImageView openRadioView = (ImageView) ViewFinder.find(sessionView, R.id.open_radio);
                                                                                                            if (openRadioView != null) {
                                                                                                                // The session binding collects the open and close
                                                                                                                // option, radio, label and count views plus the open
                                                                                                                // note that updateHeader shows when the open option
                                                                                                                // is locked.
                                                                                                                SessionBinding sessionBinding = new SessionBinding((LinearLayout) sessionView, closeCountView, closeLabelView, closeOptView, imageView, openCountView, openLabelView, openNoteView, openOptView, openRadioView);
                                                                                                                missingId = R.id.strip;
                                                                                                                LinearLayout stripView = (LinearLayout) ViewFinder.find(headerView, R.id.strip);
                                                                                                                if (stripView != null) {
                                                                                                                    SectionBinding sectionBinding = new SectionBinding((LinearLayout) headerView, availableView, bBinding2, controlsView, dateView, inCartView, limitsView, methodPills, bBinding3, sessionBinding, stripView);
                                                                                                                    // Tab index of the selected method; indexOf returns
                                                                                                                    // -1 when the method is not in the list, which is
                                                                                                                    // raised to 0, and a null list also gives 0.
                                                                                                                    int max = multiValueList == null ? 0 : Math.max(0, multiValueList.indexOf(this.selectedMethod));
                                                                                                                    BetSubmitter betSubmitter = this.openListener;
                                                                                                                    // The header presenter is built on the header
                                                                                                                    // binding and the method list with the open
                                                                                                                    // listener, and its container becomes the first list
                                                                                                                    // row.
                                                                                                                    LinearLayout headerContainer = (LinearLayout) (this.headerHolder = new BetFormPresenter(sectionBinding, multiValueList, max, betSubmitter)).container;
                                                                                                                    BidSection bSection = new BidSection(1, headerContainer, true, 0.0f, 0.0f);
                                                                                                                    BetSubmitter betSubmitter2 = this.cartListener;
                                                                                                                    BidCartAdapter bCartAdapter = new BidCartAdapter(betSubmitter2);
                                                                                                                    this.bidItems = bCartAdapter;
                                                                                                                    // With view types not isolated, all sub-adapters
                                                                                                                    // share one view type space, so each section uses
                                                                                                                    // its own type number: 1 header, 2 easy, 3 form, 4
                                                                                                                    // bulk header, 5 bulk summary.
                                                                                                                    this.adapter = new ConcatAdapter(new ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(), bSection, bCartAdapter);
                                                                                                                    ((RecyclerView) this.binding.list).setAdapter(this.adapter);
                                                                                                                    BannerStyle bannerStyle = (BannerStyle) this.binding.message;
                                                                                                                    // The notice banner below the list is wrapped with a
                                                                                                                    // BidSubmitAction tagged 3, and the submit button
                                                                                                                    // and root layout get their listeners.
                                                                                                                    BidSubmitAction bidSubmitAction = new BidSubmitAction(this, (byte) 3);
                                                                                                                    this.messageView = new TaggedHolder(bannerStyle, bidSubmitAction);
                                                                                                                    this.binding.submit.setOnClickListener(new SubmitClickListener(this, (byte) 7));
                                                                                                                    this.binding.root.addOnLayoutChangeListener(new LayoutChangeListener(this, (byte) 2));
                                                                                                                    // References built for a previous view belong to
                                                                                                                    // that destroyed layout, so they are dropped and
                                                                                                                    // currentMode is emptied; this makes rebuildSections
                                                                                                                    // build all mode sections fresh for this view.
                                                                                                                    this.easyForm = null;
                                                                                                                    this.formController = null;
                                                                                                                    this.specialSection = null;
                                                                                                                    this.bulkHeader = null;
                                                                                                                    this.bulkList = null;
                                                                                                                    this.pendingSections.clear();
                                                                                                                    this.currentMode = "";
                                                                                                                    this.hideCart = false;
                                                                                                                    // Both session strings are normalized against
                                                                                                                    // whether the open session is still active, using
                                                                                                                    // the same rule for each.
                                                                                                                    this.openSessionType = BidCalculator.normalizeSession(this.openSessionType, isOpenSessionActive());
                                                                                                                    this.closeSessionType = BidCalculator.normalizeSession(this.closeSessionType, isOpenSessionActive());
                                                                                                                    // Header, notice and cart rows are filled first,
                                                                                                                    // then the mode sections are added between the
                                                                                                                    // header and the cart.
                                                                                                                    updateHeader();
                                                                                                                    updateNotice();
                                                                                                                    syncItems();
                                                                                                                    rebuildSections();
                                                                                                                    return this.binding.root;
                                                                                                                }
                                                                                                                // Errors.fail reports the missing view by resource
                                                                                                                // name; the null return only happens if it returns
                                                                                                                // normally.
                                                                                                                Errors.fail("Missing required view with ID: ".concat(headerView.getResources().getResourceName(missingId)));
                                                                                                                return null;
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                            // Reached when a child of the session view is
                                                                            // missing; the name comes from missingSessionId.
                                                                            Errors.fail("Missing required view with ID: ".concat(sessionView.getResources().getResourceName(missingSessionId)));
                                                                            return null;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Reached when a header row view before the session view
                                        // is missing; missingId names it.
                                        Errors.fail("Missing required view with ID: ".concat(headerView.getResources().getResourceName(missingId)));
                                        return null;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when a slip layout view is missing; i names it.
        Errors.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final boolean hasGame() {
        // False when the constructor found no usable game route.
        return this.game != null;
    }

    @Override
    public final String getTitle() {
        // The screen title is the same market title that updateHeader puts into the toolbar.
        return getMarketTitle();
    }

    /**
     * Works out the mode from market state and the selected method, and when it differs from
     * currentMode swaps the attached sections: it detaches the old ones, builds or reuses the new
     * ones, inserts them after the header and refreshes the bulk summary and the add buttons.
     */
    public final void rebuildSections() {
        String mode;
        // No bid section is shown when the market is closed, or when the open session has closed
        // and the game's mode is 2. That second case is the same condition under which updateHeader shows
        // the "Open session has closed" banner. Games with separator 'B' always use the form. Any
        // other game uses the saved method, or "easy" when the game offers no method list.
        if (BidCalculator.isMarketClosed(this.currentMarket) || (!isOpenSessionActive() && this.game.mode == 2)) {
            mode = "none";
        } else if (this.game.separator == 'B') {
            mode = "form";
        } else {
            // The selected method string is used directly as the mode, so only the method names
            // matched by the switch below produce a section.
            mode = this.selectedMethod;
            if (CommonUtils2.getMultiValueList(this.game) == null) {
                mode = "easy";
            }
        }
        // Calling again with an unchanged mode does nothing, so existing sections and any typed
        // input stay as they are.
        if (mode.equals(this.currentMode)) {
            return;
        }
        // Leaving easy mode clears the easy panel's fields, while the panel itself is kept for
        // reuse.
        if ("easy".equals(this.currentMode) && this.easyForm != null) {
            this.easyForm.clearFields();
        }
        // Leaving form mode drops the form controller, so the next entry to form mode inflates a
        // new form.
        if ("form".equals(this.currentMode)) {
            this.formController = null;
        }
        // Detach the sections of the previous mode from the list adapter. Removing a section
        // notifies the list of its rows and stops its changes from reaching the list.
        for (int i = 0; i < this.pendingSections.size(); i++) {
            this.adapter.removeAdapter((RecyclerAdapter) this.pendingSections.get(i));
        }
        this.pendingSections.clear();
        // The special section and the bulk list exist only while their mode is attached, so both
        // are cleared before the new mode is built.
        this.specialSection = null;
        this.bulkList = null;

        // Maps the mode string to a build case; "none" and any method not listed keep -1, so no
        // section is added and the list shows only the header and the cart.
        int id = -1;
        switch (mode) {
            case "bulk":
                id = 1;
                break;
            case "easy":
                id = 2;
                break;
            case "form":
                id = 3;
                break;
            case "special":
                id = 0;
                break;
        }

        switch (id) {
            case 0:
                // The special section is rebuilt on every entry; its view data starts from the
                // game name, and the cart bids matching the current bet key are merged into it
                // before the first row is refreshed.
                GameState sPSection = new GameState(new BidSlipViews(this.game.name, (byte) 20), this.specialListener);
                this.specialSection = sPSection;
                List list = this.bids;
                String betKey = getBetKey();
                BidSlipViews bSViews = sPSection.views;
                bSViews.remove = ViewUtils.mergeBids((String) bSViews.digit, betKey, list);
                this.specialSection.currencyFormat = this.currencyFormat;
                this.specialSection.notifyItemRangeChanged(0, 1);
                this.pendingSections.add(this.specialSection);
                break;
            case 1:
                // The bulk header, its section, the summary text view and the summary section are
                // created together once and reused on later bulk entries.
                if (this.bulkHeader == null) {
                    Object instance = CoreHelper.instance;
                    View inflate = this.inflater.inflate(R.layout.bid_bulk_head, (RecyclerView) this.binding.list, false);
                    TextView textView = (TextView) ViewFinder.find(inflate, R.id.help);
                    if (textView != null) {
                        View find = ViewFinder.find(inflate, R.id.points);
                        if (find != null) {
                            BidSlipViews bidSlipViews = new BidSlipViews((LinearLayout) inflate, textView, BidSlipViews.bind(find), (byte) 3);
                            // The bulk header gets the first option's multiple value for this
                            // game, the bulk note and the bulk listener.
                            CoreHelper bSHeader = new CoreHelper(bidSlipViews, ((BetOption) ViewFinder.findOptions(this.game.name).get(0)).multiple, this.bulkNote, this.bulkListener);
                            this.bulkHeader = bSHeader;
                            ((AmountPanel) bSHeader.second).bindLimits(this.currencyFormat);
                            // Summary section starts with its flag false; updateBulkSummary flips
                            // it and notifies the insert once a selection exists.
                            this.bulkSection = new BidSection(4, (LinearLayout) this.bulkHeader.first, true, 14.0f, 6.0f);
                            TextView bulkSummaryView = (TextView) this.inflater.inflate(R.layout.bid_bulk_summary, (RecyclerView) this.binding.list, false);
                            this.bulkSummary = bulkSummaryView;
                            this.summarySection = new BidSection(5, bulkSummaryView, false, 6.0f, 0.0f);
                        } else {
                            id = R.id.points;
                            Errors.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
                            return;
                        }
                    } else {
                        id = R.id.help;
                        Errors.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
                        return;
                    }
                }
                // The bulk list is rebuilt from the game's options each time, then the header row,
                // the list and the summary row are queued in that order.
                this.bulkList = new BulkSection(ViewFinder.findOptions(this.game.name), this.bulkSelectListener);
                this.pendingSections.add(this.bulkSection);
                this.pendingSections.add(this.bulkList);
                this.pendingSections.add(this.summarySection);
                break;
            case 2:
                // The easy panel is built once from the easy layout, gets the limits and the
                // session state, and is then reused; its session is set only at creation.
                if (this.easyForm == null) {
                    View easyView = this.inflater.inflate(R.layout.bid_easy, (RecyclerView) this.binding.list, false);
                    Button button = (Button) ViewFinder.find(easyView, R.id.add);
                    if (button != null) {
                        Field field = (Field) ViewFinder.find(easyView, R.id.field_a);
                        if (field != null) {
                            Field field2 = (Field) ViewFinder.find(easyView, R.id.field_b);
                            if (field2 != null) {
                                View pointsView = ViewFinder.find(easyView, R.id.points);
                                if (pointsView != null) {
                                    BidSlipViews bSViews2 = BidSlipViews.bind(pointsView);
                                    HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewFinder.find(easyView, R.id.suggest_a);
                                    if (horizontalScrollView != null) {
                                        LinearLayout linearLayout = (LinearLayout) ViewFinder.find(easyView, R.id.suggest_a_row);
                                        if (linearLayout != null) {
                                            HorizontalScrollView horizontalScrollView2 = (HorizontalScrollView) ViewFinder.find(easyView, R.id.suggest_b);
                                            if (horizontalScrollView2 != null) {
                                                LinearLayout suggestBRowView = (LinearLayout) ViewFinder.find(easyView, R.id.suggest_b_row);
                                                if (suggestBRowView != null) {
                                                    LinearLayout variantCloseView = (LinearLayout) ViewFinder.find(easyView, R.id.variant_close);
                                                    if (variantCloseView != null) {
                                                        TextView variantCloseLabelView = (TextView) ViewFinder.find(easyView, R.id.variant_close_label);
                                                        if (variantCloseLabelView != null) {
                                                            ImageView imageView = (ImageView) ViewFinder.find(easyView, R.id.variant_close_radio);
                                                            if (imageView != null) {
                                                                LinearLayout variantOpenView = (LinearLayout) ViewFinder.find(easyView, R.id.variant_open);
                                                                if (variantOpenView != null) {
                                                                    TextView variantOpenLabelView = (TextView) ViewFinder.find(easyView, R.id.variant_open_label);
                                                                    if (variantOpenLabelView != null) {
                                                                        ImageView variantOpenRadioView = (ImageView) ViewFinder.find(easyView, R.id.variant_open_radio);
                                                                        if (variantOpenRadioView != null) {
                                                                            LinearLayout variantsView = (LinearLayout) ViewFinder.find(easyView, R.id.variants);
                                                                            if (variantsView != null) {
                                                                                ColumnNames columnNames = new ColumnNames((LinearLayout) easyView, button, field, field2, bSViews2, horizontalScrollView, linearLayout, horizontalScrollView2, suggestBRowView, variantCloseView, variantCloseLabelView, imageView, variantOpenView, variantOpenLabelView, variantOpenRadioView, variantsView);
                                                                                // Panel built from the bound easy views, this game's
                                                                                // route and the easy listener.
                                                                                MarketBetPanel bSEasy = new MarketBetPanel(columnNames, this.game, this.easyListener);
                                                                                this.easyForm = bSEasy;
                                                                                bSEasy.keypad.bindLimits(this.currencyFormat);
                                                                                // The panel gets the close-side session value and
                                                                                // whether the open session is still active.
                                                                                this.easyForm.setSession(this.closeSessionType, isOpenSessionActive());
                                                                                this.easySection = new BidSection(2, this.easyForm.root, true, 14.0f, 0.0f);
                                                                            } else {
                                                                                id = R.id.variants;
                                                                                Errors.fail("Missing required view with ID: ".concat(easyView.getResources().getResourceName(id)));
                                                                                return;
                                                                            }
                                                                        } else {
                                                                            id = R.id.variant_open_radio;
                                                                            Errors.fail("Missing required view with ID: ".concat(easyView.getResources().getResourceName(id)));
                                                                            return;
                                                                        }
                                                                    } else {
                                                                        id = R.id.variant_open_label;
                                                                        Errors.fail("Missing required view with ID: ".concat(easyView.getResources().getResourceName(id)));
                                                                        return;
                                                                    }
                                                                } else {
                                                                    id = R.id.variant_open;
                                                                    Errors.fail("Missing required view with ID: ".concat(easyView.getResources().getResourceName(id)));
                                                                    return;
                                                                }
                                                            } else {
                                                                id = R.id.variant_close_radio;
                                                                Errors.fail("Missing required view with ID: ".concat(easyView.getResources().getResourceName(id)));
                                                                return;
                                                            }
                                                        } else {
                                                            id = R.id.variant_close_label;
                                                            Errors.fail("Missing required view with ID: ".concat(easyView.getResources().getResourceName(id)));
                                                            return;
                                                        }
                                                    } else {
                                                        id = R.id.variant_close;
                                                        Errors.fail("Missing required view with ID: ".concat(easyView.getResources().getResourceName(id)));
                                                        return;
                                                    }
                                                } else {
                                                    id = R.id.suggest_b_row;
                                                    Errors.fail("Missing required view with ID: ".concat(easyView.getResources().getResourceName(id)));
                                                    return;
                                                }
                                            } else {
                                                id = R.id.suggest_b;
                                                Errors.fail("Missing required view with ID: ".concat(easyView.getResources().getResourceName(id)));
                                                return;
                                            }
                                        } else {
                                            id = R.id.suggest_a_row;
                                            Errors.fail("Missing required view with ID: ".concat(easyView.getResources().getResourceName(id)));
                                            return;
                                        }
                                    } else {
                                        id = R.id.suggest_a;
                                        Errors.fail("Missing required view with ID: ".concat(easyView.getResources().getResourceName(id)));
                                        return;
                                    }
                                } else {
                                    id = R.id.points;
                                    Errors.fail("Missing required view with ID: ".concat(easyView.getResources().getResourceName(id)));
                                    return;
                                }
                            } else {
                                id = R.id.field_b;
                                Errors.fail("Missing required view with ID: ".concat(easyView.getResources().getResourceName(id)));
                                return;
                            }
                        } else {
                            id = R.id.field_a;
                            Errors.fail("Missing required view with ID: ".concat(easyView.getResources().getResourceName(id)));
                            return;
                        }
                    } else {
                        id = R.id.add;
                        Errors.fail("Missing required view with ID: ".concat(easyView.getResources().getResourceName(id)));
                        return;
                    }
                }
                this.pendingSections.add(this.easySection);
                break;
            case 3:
                // A new form is built from the form layout with the bet type found under the game
                // name; the form's value limits and its field controller both get currencyFormat
                // before the preview summary is first drawn.
                if (this.formController == null) {
                    View formView = this.inflater.inflate(R.layout.bid_form, (RecyclerView) this.binding.list, false);
                    Button addView = (Button) ViewFinder.find(formView, R.id.add);
                    if (addView != null) {
                        LinearLayout fieldsView = (LinearLayout) ViewFinder.find(formView, R.id.fields);
                        if (fieldsView != null) {
                            LinearLayout noticeView = (LinearLayout) ViewFinder.find(formView, R.id.notice);
                            if (noticeView != null) {
                                TextView noticeTextView = (TextView) ViewFinder.find(formView, R.id.notice_text);
                                if (noticeTextView != null) {
                                    View formPointsView = ViewFinder.find(formView, R.id.points);
                                    if (formPointsView != null) {
                                        BidSlipViews bSViews3 = BidSlipViews.bind(formPointsView);
                                        LinearLayout previewView = (LinearLayout) ViewFinder.find(formView, R.id.preview);
                                        if (previewView != null) {
                                            TextView previewCountView = (TextView) ViewFinder.find(formView, R.id.preview_count);
                                            if (previewCountView != null) {
                                                TextView previewEachView = (TextView) ViewFinder.find(formView, R.id.preview_each);
                                                if (previewEachView != null) {
                                                    TextView previewListView = (TextView) ViewFinder.find(formView, R.id.preview_list);
                                                    if (previewListView != null) {
                                                        TextView previewTotalView = (TextView) ViewFinder.find(formView, R.id.preview_total);
                                                        if (previewTotalView != null) {
                                                            SectionBinding sectionBinding = new SectionBinding((LinearLayout) formView, addView, fieldsView, noticeView, noticeTextView, bSViews3, previewView, previewCountView, previewEachView, previewListView, previewTotalView);
                                                            BidFormView bSForm = new BidFormView(sectionBinding, (BetType) GameTypes.gameTypes.get(this.game.name), this.formListener);
                                                            this.formController = bSForm;
                                                            CacheLimits limits = bSForm.values = this.currencyFormat;
                                                            bSForm.fieldController.bindLimits(limits);
                                                            bSForm.refreshSummary();
                                                            this.formSection = new BidSection(3, this.formController.container, true, 14.0f, 0.0f);
                                                        } else {
                                                            id = R.id.preview_total;
                                                            Errors.fail("Missing required view with ID: ".concat(formView.getResources().getResourceName(id)));
                                                            return;
                                                        }
                                                    } else {
                                                        id = R.id.preview_list;
                                                        Errors.fail("Missing required view with ID: ".concat(formView.getResources().getResourceName(id)));
                                                        return;
                                                    }
                                                } else {
                                                    id = R.id.preview_each;
                                                    Errors.fail("Missing required view with ID: ".concat(formView.getResources().getResourceName(id)));
                                                    return;
                                                }
                                            } else {
                                                id = R.id.preview_count;
                                                Errors.fail("Missing required view with ID: ".concat(formView.getResources().getResourceName(id)));
                                                return;
                                            }
                                        } else {
                                            id = R.id.preview;
                                            Errors.fail("Missing required view with ID: ".concat(formView.getResources().getResourceName(id)));
                                            return;
                                        }
                                    } else {
                                        id = R.id.points;
                                        Errors.fail("Missing required view with ID: ".concat(formView.getResources().getResourceName(id)));
                                        return;
                                    }
                                } else {
                                    id = R.id.notice_text;
                                    Errors.fail("Missing required view with ID: ".concat(formView.getResources().getResourceName(id)));
                                    return;
                                }
                            } else {
                                id = R.id.notice;
                                Errors.fail("Missing required view with ID: ".concat(formView.getResources().getResourceName(id)));
                                return;
                            }
                        } else {
                            id = R.id.fields;
                            Errors.fail("Missing required view with ID: ".concat(formView.getResources().getResourceName(id)));
                            return;
                        }
                    } else {
                        id = R.id.add;
                        Errors.fail("Missing required view with ID: ".concat(formView.getResources().getResourceName(id)));
                        return;
                    }
                }
                this.pendingSections.add(this.formSection);
                break;
        }

        // Sections go after the header, which stays at position 0.
        for (int i = 0; i < this.pendingSections.size(); i++) {
            this.adapter.addAdapter(i + 1, (RecyclerAdapter) this.pendingSections.get(i));
        }
        // currentMode is recorded only after the new sections are attached; an early return on a
        // missing view leaves the old mode recorded and pendingSections empty.
        this.currentMode = mode;
        // A new bulk list needs its selection and summary computed from the current cart right
        // away.
        if (this.bulkList != null) {
            updateBulkSummary();
        }
        // Applies the add-button enabled state to sections that may have just been created.
        updateSubmitButton();
    }

    /**
     * Key that identifies which session the current bids belong to; the game picks it from the
     * open and close values, and the special and bulk sections filter cart bids by it.
     */
    public final String getBetKey() {
        return this.game.pickByMode(this.openSessionType, this.closeSessionType);
    }

    /**
     * Captures the getServerTime value together with the current minimum and maximum limits.
     */
    public final BetLimits createSnapshot() {
        CacheLimits cacheLimits = this.currencyFormat;
        return new BetLimits(getServerTime(), cacheLimits.minimum, cacheLimits.maximum);
    }

    /**
     * Replaces the cart and refreshes header and cart rows; the flag skips refreshTotals, so
     * section totals are left as they were when it is true.
     */
    public final void setBids(List list, boolean z) {
        this.bids = list;
        // An empty cart has nothing to expand, so the expanded state is reset for the next cart.
        if (list.isEmpty()) {
            this.showAll = false;
        }
        updateHeader();
        syncItems();
        if (!z) {
            refreshTotals();
        }
    }

    /**
     * Closes the confirmation dialog if it is showing and forgets it either way, so it is safe to
     * call more than once.
     */
    public final void dismissDialog() {
        if (this.dialog != null) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            this.dialog = null;
        }
    }

    /**
     * Shows the message as a non-success notice and gives error feedback on the device.
     */
    public final void showError(String str) {
        setNotice(ResultMessage.of(str));
        FeedbackUtils.errorFeedback(requireContext());
    }

    @Override
    public final void onDataChanged() {
        if (this.binding != null) {
            updateHeader();
        }
    }

    /**
     * Uses the market's name trimmed of spaces; a null or blank name falls back to the configured
     * name for the market id, then to a string resource.
     */
    public final String getMarketTitle() {
        String title = this.currentMarket != null ? this.currentMarket.name : null;
        if (title != null && !title.trim().isEmpty()) {
            return title.trim();
        }
        String name = (String) GameConfig.marketNames.get(this.marketId);
        return name != null ? name : getString(R.string.bid_game_fallback);
    }

    /**
     * A missing market counts as an active open session.
     */
    public final boolean isOpenSessionActive() {
        // Reads the open-active flag of the current market.
        return this.currentMarket == null || this.currentMarket.openActive;
    }

    /**
     * Recomputes the totals shown by whichever of the special section and bulk list is attached,
     * from the current cart and bet key.
     */
    public final void refreshTotals() {
        if (this.specialSection != null) {
            BidSlipViews bSViews = this.specialSection.views;
            List list = this.bids;
            String betKey = getBetKey();
            bSViews.remove = ViewUtils.mergeBids((String) bSViews.digit, betKey, list);
            GameState gameState = this.specialSection;
            // All special rows are refreshed, not just the first, since merged amounts can change
            // any of them.
            gameState.notifyItemRangeChanged(0, gameState.items.size());
        }
        if (this.bulkList != null) {
            updateBulkSummary();
        }
    }

    /**
     * Starts a task whose result handlers both receive the given callback; onScreenResume passes
     * null.
     */
    public final void subscribe(BidSubmitCallback bSubmitCb) {
        runTask(new TaskCallable(this, (byte) 3), new CallbackAdapter(this, bSubmitCb, (byte) 5), new CallbackAction(bSubmitCb, (byte) 1));
    }

    public final void loadMarket() {
        // Starts the market load task with a BidSubmitCallback tagged 1 bound to this fragment.
        runTask(new LoadingState((byte) 7), new BidSubmitCallback(this, (byte) 1), new CallbackDispatcher((byte) 0));
    }

    /**
     * Refreshes every part of the header from the cart, market and limits: toolbar title, balance
     * strip, date, limits, closed banner, session toggle and method tabs.
     */
    public final void updateHeader() {
        if (this.binding == null) {
            return;
        }
        BidCounts countBids = ViewUtils.countBids(this.bids);
        String title = getMarketTitle();
        if (this.toolbar != null) {
            this.toolbar.label.setText(title);
        }
        this.header.bindHeader(this.currentMarket, this.marketId);
        BetFormPresenter betFormPresenter = this.headerHolder;
        // The available figure is the getServerTime value minus the cart total, floored at zero;
        // for example 500 with 700 in the cart shows 0, and 1000 with 250 shows 750.
        long serverTime = getServerTime();
        long totalAmount = ViewUtils.totalAmount(this.bids);
        CacheLimits cacheLimits = this.currencyFormat;
        betFormPresenter.getClass();
        long available = serverTime - totalAmount;
        if (available < 0) {
            available = 0;
        }
        String formatAmount = AppState.formatAmount(available);
        SectionBinding sectionBinding = (SectionBinding) betFormPresenter.host;
        TextView availableView = sectionBinding.available;
        TextView inCartView = sectionBinding.inCart;
        ViewUtils.setText(availableView, formatAmount);
        // The in-cart text is written only for a positive total, and the view is hidden otherwise,
        // so no stale amount shows.
        if (totalAmount > 0) {
            ViewUtils.setText(inCartView, AppState.formatAmount(totalAmount) + " in cart");
        }
        inCartView.setVisibility(totalAmount > 0 ? View.VISIBLE : View.GONE);
        TextView textView = sectionBinding.date;
        Date date = new Date();
        // Formats the device's current date as weekday, day, short month name and four-digit year,
        // in US locale so the names stay English.
        ViewUtils.setText(textView, new SimpleDateFormat("EEE, d MMM yyyy", Locale.US).format(date));
        ViewUtils.setText(sectionBinding.limits, AppState.formatLimits(cacheLimits));
        // The strip's content description repeats the available amount, any cart total and the
        // limits as one sentence for screen readers.
        StringBuilder sb = new StringBuilder("Available ");
        sb.append(formatAmount);
        sb.append(totalAmount > 0 ? ", " + AppState.formatAmount(totalAmount) + " in cart" : "");
        sb.append(". ");
        sb.append(AppState.formatLimits(cacheLimits));
        sectionBinding.strip.setContentDescription(sb.toString());
        BetFormPresenter closedPresenter = this.headerHolder;
        // A closed market shows the closed banner and hides the controls; an open one hides the
        // banner and shows them.
        boolean closed = BidCalculator.isMarketClosed(this.currentMarket);
        TaggedHolder taggedHolder = (TaggedHolder) closedPresenter.dispatcher;
        if (closed) {
            taggedHolder.showBanner(0, "This market is closed right now — betting isn't available.");
        } else {
            taggedHolder.hideBanner();
        }
        ((SectionBinding) closedPresenter.host).controls.setVisibility(closed ? View.GONE : View.VISIBLE);
        BetFormPresenter betFormPresenter2 = this.headerHolder;
        // The open/close toggle appears only for mode 1 games in a market that is not closed.
        // Once the open session has closed its open option is locked and the open note shown.
        boolean showToggle = this.game.mode == 1 && !BidCalculator.isMarketClosed(this.currentMarket);
        String session = this.openSessionType;
        int openCount = countBids.openCount;
        int closeCount = countBids.closeCount;
        boolean isOpenSessionActive = isOpenSessionActive();
        // The session toggle is hidden for every game other than mode 1 and for closed markets;
        // its styles and open note are updated only while it is visible.
        SessionToggle sessionToggle = (SessionToggle) betFormPresenter2.content;
        ((SessionBinding) sessionToggle.views).root.setVisibility(showToggle ? View.VISIBLE : View.GONE);
        if (showToggle) {
            sessionToggle.openLocked = !isOpenSessionActive;
            SessionBinding sessionBinding2 = (SessionBinding) sessionToggle.views;
            SessionToggle.applyStyle(sessionBinding2.openOption, sessionBinding2.openRadio, sessionBinding2.openLabel, sessionBinding2.openCount, "open".equals(session), openCount, sessionToggle.openLocked);
            // The close option is never locked; only the open option can be.
            SessionToggle.applyStyle(sessionBinding2.closeOption, sessionBinding2.closeRadio, sessionBinding2.closeLabel, sessionBinding2.closeCount, "close".equals(session), closeCount, false);
            sessionBinding2.openNote.setVisibility(sessionToggle.openLocked ? View.VISIBLE : View.GONE);
        }
        ((ViewGroup.MarginLayoutParams) ((SegmentedTabs) ((SectionBinding) betFormPresenter2.host).methods).getLayoutParams()).topMargin = Navigator.dpToPx(((LinearLayout) betFormPresenter2.container).getContext(), showToggle ? 14.0f : 16.0f);
        BetFormPresenter betFormPresenter3 = this.headerHolder;
        // The mode 2 banner shows only when the market itself is open, so it never appears
        // together with the closed banner.
        boolean showClosedBanner = !isOpenSessionActive() && this.game.mode == 2 && !BidCalculator.isMarketClosed(this.currentMarket);
        TaggedHolder taggedHolder2 = (TaggedHolder) betFormPresenter3.amountPanel;
        if (showClosedBanner) {
            taggedHolder2.showBanner(2, "The Open session has closed — this bid type can no longer be placed.");
        } else {
            taggedHolder2.hideBanner();
        }
        // When the presenter has method tabs, they are hidden while the mode 2 banner is showing.
        if (betFormPresenter3.hasTypes) {
            ((SegmentedTabs) ((SectionBinding) betFormPresenter3.host).methods).setVisibility(showClosedBanner ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Pushes the cart into the cart adapter and notifies the list with the smallest set of changes
     * for the new row count, then refreshes the submit bar.
     */
    public final void syncItems() {
        if (this.binding == null) {
            return;
        }
        BidCartAdapter bCartAdapter = this.bidItems;
        List list = this.bids;
        // Session labels are shown for games of mode 1 or 3, and kind labels for names in
        // panelGameIds.
        boolean showSession = this.game.mode == 1 || this.game.mode == 3;
        boolean contains = panelGameIds.contains(this.game.name);
        boolean expanded = this.showAll;
        int oldCount = bCartAdapter.getItemCount();
        bCartAdapter.allBids = list;
        bCartAdapter.showSession = showSession;
        bCartAdapter.showKind = contains;
        bCartAdapter.expanded = expanded;
        // Cart rows are disabled while a reply is awaited.
        bCartAdapter.enabled = !this.awaitingReply;
        // Long carts show only the first 12 bids until expanded.
        List visible = list.size() > 15 && !expanded ? list.subList(0, 12) : list;
        bCartAdapter.visibleBids = visible;
        BidCounts countBids = ViewUtils.countBids(list);
        int closeCount = countBids.closeCount;
        int openCount = countBids.openCount;
        // The footer appears only when session labels are shown and both sessions hold bids, for
        // example 3 open and 2 close give "3 Open + 2 Close".
        bCartAdapter.footerText = (!showSession || openCount <= 0 || closeCount <= 0) ? null : openCount + " Open + " + closeCount + " Close";
        // True when rows are hidden, and also for an expanded cart over 15 bids, since that cart
        // can be collapsed again.
        bCartAdapter.hasMore = visible.size() < list.size() || (expanded && list.size() > 15);
        int itemCount = bCartAdapter.getItemCount();
        // Example: going from 5 rows to 8 marks rows 0 to 4 changed and inserts 3 rows at 5; going
        // from 8 to 5 marks 0 to 4 changed and removes 3 rows at 5.
        int min = Math.min(oldCount, itemCount);
        if (min > 0) {
            bCartAdapter.notifyItemRangeChanged(0, min);
        }
        if (itemCount > oldCount) {
            bCartAdapter.notifyItemRangeInserted(min, itemCount - oldCount);
        } else if (oldCount > itemCount) {
            bCartAdapter.notifyItemRangeRemoved(min, oldCount - itemCount);
        }
        updateCartSummary();
    }

    /**
     * The submit bar stays visible while either the dock or the notice banner is visible, and is
     * hidden only when both are hidden.
     */
    public final void updateSubmitVisibility() {
        boolean visible = ((LinearLayout) this.binding.dock).getVisibility() == View.VISIBLE || ((LinearLayout) ((BannerStyle) this.messageView.value).root).getVisibility() == View.VISIBLE;
        this.binding.submitBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the notice banner in style 1 for a success and style 0 otherwise, or hides it when
     * there is no notice, then updates the submit bar.
     */
    public final void updateNotice() {
        if (this.binding == null) {
            return;
        }
        if (this.notice == null) {
            this.messageView.hideBanner();
        } else {
            this.messageView.showBanner(this.notice.success ? 1 : 0, this.notice.text);
        }
        updateSubmitVisibility();
    }

    /**
     * Refreshes the dock, the caption, the total, the submit button and the summary description
     * from the cart.
     */
    public final void updateCartSummary() {
        if (this.binding == null) {
            return;
        }
        ((LinearLayout) this.binding.dock).setVisibility(this.hideCart ? View.GONE : View.VISIBLE);
        // An empty cart shows the empty caption and a zero total in the hint colour, with the
        // button disabled.
        if (this.bids.isEmpty()) {
            ViewUtils.setText((TextView) this.binding.submitCaption, getString(R.string.bid_cart_empty_caption));
            ViewUtils.setText((TextView) this.binding.submitTotal, AppState.formatAmount(0L));
            ViewUtils.setText(this.binding.submit, getString(R.string.bid_submit));
            this.binding.submit.setEnabled(false);
            ((TextView) this.binding.submitTotal).setTextColor(getResources().getColor(R.color.ink_hint, null));
        } else {
            // The bid description gets false for mode 4 games and true for all others.
            ViewUtils.setText((TextView) this.binding.submitCaption, ViewFinder.describeBids(this.bids, !(this.game.mode == 4)));
            ViewUtils.setText((TextView) this.binding.submitTotal, AppState.formatAmount(ViewUtils.totalAmount(this.bids)));
            // While a submit is in flight the label switches to the placing text; the button is
            // also disabled for a closed market.
            ViewUtils.setText(this.binding.submit, (this.awaitingReply || this.submitting) ? "Placing…" : "Submit " + BidUtils.pluralize("bid", this.bids.size()));
            this.binding.submit.setEnabled(!this.awaitingReply && !this.submitting && !BidCalculator.isMarketClosed(this.currentMarket));
            ((TextView) this.binding.submitTotal).setTextColor(getResources().getColor(R.color.ink, null));
        }
        ((LinearLayout) this.binding.submitSummary).setContentDescription(this.bids.isEmpty() ? getString(R.string.bid_cart_empty_caption) : BidUtils.pluralize("bid", this.bids.size()) + " in the cart, " + ViewFinder.describeBids(this.bids, !(this.game.mode == 4)) + ", total " + AppState.formatAmount(ViewUtils.totalAmount(this.bids)));
        updateSubmitVisibility();
    }

    /**
     * Setting null when no notice exists is skipped, so no redundant banner update runs.
     */
    public final void setNotice(ResultMessage resultMessage) {
        if (resultMessage == null && this.notice == null) {
            return;
        }
        this.notice = resultMessage;
        updateNotice();
    }

    /**
     * Clears the notice and the special section's amount map and refreshes the totals and the
     * header; this.bids itself is not changed here.
     */
    public final void clearBids() {
        this.notice = null;
        if (this.specialSection != null) {
            ((HashMap) this.specialSection.views.amount).clear();
            BidSlipViews bSViews = this.specialSection.views;
            List list = this.bids;
            String betKey = getBetKey();
            bSViews.remove = ViewUtils.mergeBids((String) bSViews.digit, betKey, list);
            GameState gameState = this.specialSection;
            gameState.notifyItemRangeChanged(0, gameState.items.size());
        }
        if (this.bulkList != null) {
            updateBulkSummary();
        }
        updateHeader();
        updateNotice();
        updateSubmitButton();
    }

    /**
     * Works out whether adding bids is blocked and applies it to whichever of the easy panel and
     * the form exists; for example a mode 1 jodi_digit game after the open session closes gets its
     * add buttons disabled.
     */
    public final void updateSubmitButton() {
        String openSession = this.openSessionType;
        String closeSession = this.closeSessionType;
        boolean isOpenSessionActive = isOpenSessionActive();
        boolean disabled;
        if (this.game.mode != 4) {
            String name = this.game.name;
            AtomicInteger idCounter = BidUtils.idCounter;
            // The add buttons are disabled when the game's mode is not 4, the open session has
            // closed, and the game is jodi_digit, full_sangam, or its picked session is "open".
            // Mode 4 games never have the add buttons disabled here.
            disabled = ("jodi_digit".equals(name) || "full_sangam".equals(name) || "open".equals(this.game.pickByMode(openSession, closeSession))) && !isOpenSessionActive;
        } else {
            disabled = false;
        }
        if (this.easyForm != null) {
            ((Button) this.easyForm.binding.actionButton).setEnabled(!disabled);
        }
        // The form keeps the enabled flag itself and redraws its preview summary so the new state
        // shows.
        if (this.formController != null) {
            BidFormView bSForm = this.formController;
            bSForm.enabled = !disabled;
            bSForm.refreshSummary();
        }
    }

    /**
     * Shows in the bulk list the bids for this game and bet key, and keeps the summary row in step
     * with how many there are.
     */
    public final void updateBulkSummary() {
        BulkSection bSBulkSection = this.bulkList;
        List list = this.bids;
        String name = this.game.name;
        bSBulkSection.bids = ViewUtils.mergeBids(name, getBetKey(), list);
        bSBulkSection.notifyItemRangeChanged(0, bSBulkSection.items.size());
        List list2 = this.bids;
        String name2 = this.game.name;
        String betKey = getBetKey();
        int size = list2.size();
        int count = 0;
        long total = 0;
        // Counts and sums only cart bids whose type is the game name and whose action is the
        // current bet key; for example matching bids of 10 and 20 give count 2 and total 30.
        for (int index = 0; index < size; index++) {
            BetEntry betEntry = (BetEntry) list2.get(index);
            if (betEntry.type.equals(name2) && betEntry.action.equals(betKey)) {
                count++;
                total += betEntry.amount;
            }
        }
        boolean visible = false;
        String summary = null;
        if (count != 0) {
            // single_digit games count digits and every other game counts panna, followed by the
            // formatted total.
            summary = BidUtils.pluralize("single_digit".equals(name2) ? "digit" : "panna", count) + " selected · " + AppState.formatAmount(total);
        }
        if (summary != null) {
            ViewUtils.setText(this.bulkSummary, summary);
        }
        if (summary != null) {
            visible = true;
        }
        // The summary row is inserted or removed only when its visibility flips; with no selection
        // the text is left unchanged but the row is removed.
        if (visible != this.summarySection.visible) {
            this.summarySection.visible = visible;
            if (visible) {
                this.summarySection.notifyItemRangeInserted(0, 1);
            } else {
                this.summarySection.notifyItemRangeRemoved(0, 1);
            }
        }
    }

    @Override
    public final void onDestroyView() {
        AppThreads.cancel(this.refreshTask);
        dismissDialog();
        this.binding = null;
        this.headerHolder = null;
        this.header = null;
        this.messageView = null;
        this.adapter = null;
        this.bidItems = null;
        this.easyForm = null;
        this.easySection = null;
        this.formController = null;
        this.formSection = null;
        this.specialSection = null;
        this.bulkHeader = null;
        this.bulkSection = null;
        this.bulkList = null;
        this.bulkSummary = null;
        this.summarySection = null;
        this.pendingSections.clear();
        super.onDestroyView();
    }
}
