/*
 * A pushed screen that lists past bids, or wins when the tab is "win", for one selected game
 * between a from date and a to date, one page at a time. onCreateView binds the views, picks a
 * game and wires the tabs, date fields, pager buttons and pull-to-refresh to callbacks holding
 * this fragment. loadPage starts a GameHistoryTask tagged with a fresh paging.requestId and passes
 * that id to its callbacks. refreshUi then redraws the list, state view and pager from records,
 * errorMessage and paging. Because those fields live on the fragment and not on the views, they
 * outlast a destroyed view.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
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
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class HomeHistoryFragment extends PushedScreenFragment {
    public HomeHistoryBinding binding = null;
    public HistoryAdapter adapter = null;
    public ArrayList games = new ArrayList();
    /**
     * Stays null when no known game exists, and loadPage then skips fetching.
     */
    public String selectedGame = null;
    public final String initialGame;
    /**
     * Dates are zero-padded year-month-day strings, so plain string comparison orders them like
     * dates. A null date is shown as "any" and counts as an open bound.
     */
    public String fromDate = null;
    public String toDate = null;
    /**
     * Holds only the rows of the current page, and each load replaces it without appending.
     */
    public List records = new ArrayList();
    public final ViewState paging = new ViewState();
    /**
     * loadOnce fetches only while this is true; onDestroyView sets it back when a fetch was still
     * running.
     */
    public boolean needsLoad = true;
    public String errorMessage = null;
    public final boolean isWin;

    public HomeHistoryFragment(String tab, String game) {
        initialGame = game;
        isWin = "win".equals(tab);
        Calendar today = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH counts from 0, so a
        // month index of 2 is written as "03".
        String dateStr = String.format(Locale.US, "%04d-%02d-%02d", new Object[]{Integer.valueOf(today.get(1)), Integer.valueOf(today.get(2) + 1), Integer.valueOf(today.get(5))});
        toDate = dateStr;
        fromDate = dateStr;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View rootView = layoutInflater.inflate(R.layout.home_win_history, viewGroup, false);
        // i always holds the id being looked up, so the failure message names the first view that
        // was not found.
        int i = R.id.banner;
        Banner bannerView = (Banner) ViewFinder.find(rootView, R.id.banner);
        if (bannerView != null) {
            i = R.id.from_field;
            View fromFieldView = ViewFinder.find(rootView, R.id.from_field);
            if (fromFieldView != null) {
                FilterFieldBinding fromField = FilterFieldBinding.bind(fromFieldView);
                i = R.id.list;
                RecyclerView listView = (RecyclerView) ViewFinder.find(rootView, R.id.list);
                if (listView != null) {
                    i = R.id.next;
                    Button nextButton = (Button) ViewFinder.find(rootView, R.id.next);
                    if (nextButton != null) {
                        i = R.id.page;
                        TextView pageText = (TextView) ViewFinder.find(rootView, R.id.page);
                        if (pageText != null) {
                            i = R.id.pager;
                            LinearLayout pager = (LinearLayout) ViewFinder.find(rootView, R.id.pager);
                            if (pager != null) {
                                i = R.id.prev;
                                Button prevButton = (Button) ViewFinder.find(rootView, R.id.prev);
                                if (prevButton != null) {
                                    i = R.id.pull;
                                    SwipeRefreshLayout pullRefresh = (SwipeRefreshLayout) ViewFinder.find(rootView, R.id.pull);
                                    if (pullRefresh != null) {
                                        i = R.id.state;
                                        StateLayout stateLayout = (StateLayout) ViewFinder.find(rootView, R.id.state);
                                        if (stateLayout != null) {
                                            i = R.id.tabs;
                                            SegmentedTabs tabs = (SegmentedTabs) ViewFinder.find(rootView, R.id.tabs);
                                            if (tabs != null) {
                                                i = R.id.to_field;
                                                View toFieldView = ViewFinder.find(rootView, R.id.to_field);
                                                if (toFieldView != null) {
                                                    FilterFieldBinding toField = FilterFieldBinding.bind(toFieldView);
                                                    binding = new HomeHistoryBinding((LinearLayout) rootView, bannerView, fromField, listView, nextButton, pageText, pager, prevButton, pullRefresh, stateLayout, tabs, toField);
                                                    games = CommonUtils.filterKnownChannels(GameNames.all);
                                                    // The game is chosen in this order: a kept selection
                                                    // that is still in the list, then initialGame if it
                                                    // is known, then the first game. If the list is
                                                    // empty, the choice is null.
                                                    String selection = selectedGame;
                                                    if (selection == null || !games.contains(selection)) {
                                                        String initialSelection = initialGame;
                                                        selection = (initialSelection == null || !games.contains(initialSelection)) ? games.isEmpty() ? null : (String) games.get(0) : initialSelection;
                                                        selectedGame = selection;
                                                    }
                                                    // When selectedGame is null, indexOf gives -1, and
                                                    // Math.max clamps it to the first tab.
                                                    binding.tabs.setItems(CommonUtils.resolveAll(games), Math.max(0, games.indexOf(selectedGame)));
                                                    binding.tabs.setOnSelect(new SheetOwnerCallbacks(this));
                                                    binding.tabs.setVisibility(games.size() > 1 ? View.VISIBLE : View.GONE);
                                                    binding.fromField.label.setText(R.string.home_filter_from);
                                                    binding.toField.label.setText(R.string.home_filter_to);
                                                    binding.fromField.container.setContentDescription(getString(R.string.home_filter_from_desc));
                                                    binding.toField.container.setContentDescription(getString(R.string.home_filter_to_desc));
                                                    // Each ActionRunner gets this fragment and a code
                                                    // for its action: 3 and 4 for the date fields, 0 and
                                                    // 1 for prev and next, and 2 for the error retry.
                                                    ButtonBinder.bind(binding.fromField.container, new ActionRunner(this, (byte) 3));
                                                    ButtonBinder.bind(binding.toField.container, new ActionRunner(this, (byte) 4));
                                                    bindDateFields();
                                                    adapter = new HistoryAdapter(isWin);
                                                    binding.list.setLayoutManager(new LinearLayoutManager(requireActivity()));
                                                    binding.list.setAdapter(adapter);
                                                    binding.pull.setColorSchemeResources(R.color.brand);
                                                    binding.pull.setOnRefreshListener(new SheetOwnerCallbacks(this));
                                                    binding.pull.setOnChildScrollUpCallback(new SheetOwnerCallbacks(this));
                                                    ButtonBinder.bind(binding.prev, new ActionRunner(this, (byte) 0));
                                                    ButtonBinder.bind(binding.next, new ActionRunner(this, (byte) 1));
                                                    // The state is drawn from the existing records
                                                    // before returning, so a recreated view shows what
                                                    // was already loaded.
                                                    refreshUi();
                                                    return binding.root;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        Logger2.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final String getTitle() {
        return getString(isWin ? R.string.home_wins_title : R.string.home_bids_title);
    }

    @Override
    public final void loadOnce() {
        if (!needsLoad) {
            return;
        }
        needsLoad = false;
        // Reloads the saved currentPage, so a screen rebuilt after destruction resumes on the same
        // page.
        loadPage(paging.currentPage, false);
    }

    public final void resetPaging() {
        // Clears the paging state and restarts from page 0. loadPage then increments requestId
        // again.
        paging.requestId++;
        paging.currentPage = 0;
        paging.hasMore = false;
        paging.fetching = false;
        loadPage(0, false);
    }

    public final void loadPage(int page, boolean pulled) {
        if (binding == null) {
            return;
        }
        errorMessage = null;
        // Only fetch when a game is selected and the date range is valid
        if (selectedGame != null && (fromDate == null || toDate == null || fromDate.isEmpty() || toDate.isEmpty() || fromDate.compareTo(toDate) <= 0)) {
            // Takes snapshots of the game and dates, so the task uses the values as they were when
            // it started.
            String gameName = selectedGame;
            String currentFromDate = fromDate;
            String currentToDate = toDate;
            paging.requestId++;
            // A negative page is clamped to 0 in the paging state, but the task itself receives
            // the raw page.
            paging.currentPage = Math.max(0, page);
            paging.fetching = true;
            int currentRequestId = paging.requestId;
            // A pull keeps the old rows visible under the swipe spinner. Any other load clears
            // them so the full loading state appears.
            if (pulled) {
                binding.pull.setRefreshing(true);
            } else {
                records = new ArrayList();
            }
            refreshUi();
            // Both callbacks get the request id as it stands now, to compare with paging.requestId
            // when a reply arrives.
            fetch(new GameHistoryTask(gameName, isWin, currentFromDate, currentToDate, page, AppState.authStore.getToken()), new HistoryPageCallback(this, currentRequestId), new HistoryPageCallback(this, currentRequestId));
            return;
        }
        // Incrementing requestId here too means no earlier request's id matches any more. The list
        // is emptied and the spinner stops.
        paging.requestId++;
        paging.fetching = false;
        paging.hasMore = false;
        records = new ArrayList();
        binding.pull.setRefreshing(false);
        refreshUi();
    }

    public final void bindDateField(FilterFieldBinding field, String value) {
        String text;
        TextView textView = field.value;
        if (value == null) {
            text = getString(R.string.home_filter_any);
        } else {
            int[] parts = CommonUtils.parseDate(value);
            // parts holds year, month and day, with the month counting from 1. For example, month
            // 3 picks MONTH_NAMES[2]. A value that cannot be parsed is shown as it stands.
            text = parts != null ? parts[2] + " " + CommonUtils.MONTH_NAMES[parts[1] - 1] + " " + parts[0] : value;
        }
        textView.setText(text);
    }

    public final void bindDateFields() {
        bindDateField(binding.fromField, fromDate);
        bindDateField(binding.toField, toDate);
    }

    public final void showDatePicker(boolean isFrom) {
        // A null or unparseable date opens the picker on today.
        int[] parts = CommonUtils.parseDate(isFrom ? fromDate : toDate);
        if (parts == null) {
            Calendar currentCal = Calendar.getInstance();
            parts = CommonUtils.parseDate(String.format(Locale.US, "%04d-%02d-%02d", new Object[]{Integer.valueOf(currentCal.get(Calendar.YEAR)), Integer.valueOf(currentCal.get(Calendar.MONTH) + 1), Integer.valueOf(currentCal.get(Calendar.DAY_OF_MONTH))}));
        }
        // DatePickerDialog counts months from 0, hence parts[1] - 1.
        DatePickerDialog dialog = new DatePickerDialog(requireActivity(), R.style.HomeDatePicker, new DateSetListener(this, isFrom), parts[0], parts[1] - 1, parts[2]);
        // The other end of the range limits this picker, so a reversed range cannot be picked.
        // clear() removes the current time first, so only the given fields count.
        int[] bound = CommonUtils.parseDate(isFrom ? toDate : fromDate);
        if (bound != null) {
            if (isFrom) {
                DatePicker datePicker = dialog.getDatePicker();
                Calendar endOfDayEnd = Calendar.getInstance();
                endOfDayEnd.clear();
                endOfDayEnd.set(bound[0], bound[1] - 1, bound[2], 23, 59, 59);
                // The from picker may go up to the last millisecond of the to date: 23:59:59 plus
                // 999 ms.
                datePicker.setMaxDate(endOfDayEnd.getTimeInMillis() + 999);
            } else {
                DatePicker datePicker2 = dialog.getDatePicker();
                Calendar beginOfDayStart = Calendar.getInstance();
                beginOfDayStart.clear();
                beginOfDayStart.set(bound[0], bound[1] - 1, bound[2], 0, 0, 0);
                // The to picker may start no earlier than midnight of the from date.
                datePicker2.setMinDate(beginOfDayStart.getTimeInMillis());
            }
        }
        // The neutral button is labelled with the "any" text.
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.home_filter_any), new DialogClickListener(this, isFrom));
        dialog.show();
    }

    public final void refreshUi() {
        boolean showPager;
        if (binding == null) {
            return;
        }
        String fromVal = fromDate;
        String toVal = toDate;
        boolean isInvalidRange = false;
        // The range counts as reversed only when both dates are present and non-empty.
        if (fromVal != null && toVal != null && !fromVal.isEmpty() && !toVal.isEmpty() && fromVal.compareTo(toVal) > 0) {
            isInvalidRange = true;
        }
        boolean fetching = paging.fetching;
        boolean refreshing = binding.pull.isRefreshing();
        // A reversed range shows an empty list but keeps records untouched.
        List displayList = isInvalidRange ? new ArrayList() : records;
        adapter.items.clear();
        adapter.items.addAll(displayList);
        adapter.refresh();
        binding.banner.hide();
        if (isInvalidRange) {
            StateLayout stateLayout = binding.state;
            stateLayout.setEmptyText("\"From\" date is after \"To\" date - pick a valid range.", null);
            stateLayout.showOnly(stateLayout.emptyView);
        } else if (fetching && !refreshing) {
            binding.state.showLoading();
        } else if (errorMessage != null && records.isEmpty()) {
            StateLayout stateLayout2 = binding.state;
            String err = errorMessage;
            stateLayout2.showError(new ActionRunner(this, (byte) 2), err);
        } else if (records.isEmpty()) {
            StateLayout stateLayout3 = binding.state;
            // An empty page after the first means the end was reached, so the message differs from
            // the first-page text.
            String emptyMsg = paging.currentPage > 0 ? "No more records." : "Nothing here yet — get in the game!";
            stateLayout3.setEmptyText(emptyMsg, null);
            stateLayout3.showOnly(stateLayout3.emptyView);
        } else {
            binding.state.showOnly(null);
            if (errorMessage != null) {
                binding.banner.showMessage(1, errorMessage);
            }
        }
        // The pager is hidden for a reversed range, and on the first page unless hasMore is set.
        if (isInvalidRange || (paging.currentPage <= 0 && !paging.hasMore)) {
            showPager = false;
        } else {
            showPager = true;
        }
        binding.pager.setVisibility(showPager ? View.VISIBLE : View.GONE);
        if (showPager) {
            // Pages are shown counting from 1, so currentPage 0 reads "Page 1".
            binding.pageText.setText("Page " + (paging.currentPage + 1));
            // Both pager buttons stay disabled while a fetch is running, and prev is also disabled
            // on page 0.
            binding.prev.setEnabled(!paging.fetching && paging.currentPage > 0);
            binding.next.setEnabled(!paging.fetching && (paging.hasMore));
        }
    }

    @Override
    public final void onDestroyView() {
        // If a fetch was running, loadOnce will fetch again when the view is next created. Setting
        // binding to null makes loadPage and refreshUi do nothing until then.
        if (paging.fetching) {
            needsLoad = true;
        }
        binding = null;
        adapter = null;
        super.onDestroyView();
    }
}
