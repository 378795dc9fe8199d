/*
 * Backs a RecyclerView-style list in one of two modes fixed at construction: mode 0 shows simple
 * named rows, and mode 1 shows market cards with status, result, times and a chart link. Both
 * modes read BidResult objects from the shared items list, which callers fill, and getItemCount
 * reports its size. onCreateViewHolder inflates the layout for the mode, checks each required
 * child view and attaches click listeners that receive the holder. onBindViewHolder then copies
 * one item's fields into that holder's views. The byte field viewType, not the framework's
 * viewType argument, picks the branch in each method.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonix.R;

import java.util.ArrayList;

public final class HomeListAdapter extends RecyclerAdapter<CallbackKey> {

    /**
     * Set to 0 by the GameRowCallback constructor and 1 by the FragmentAction constructor. Every
     * switch treats any value other than 0 the same as 1.
     */
    public final byte viewType;
    /**
     * Listener given to the constructor: a GameRowCallback when viewType is 0, otherwise a
     * FragmentAction.
     */
    public final Object source;
    /**
     * Untyped list of entries. Binding casts each element to BidResult, so any other object fails
     * with ClassCastException when its position is bound.
     */
    public final ArrayList items;

    /**
     * Row mode with an empty list; entries must be added to items before anything shows.
     */
    public HomeListAdapter(GameRowCallback listener) {
        super();

        viewType = 0;
        items = new ArrayList();
        source = listener;
    }

    /**
     * Market card mode with an empty list.
     */
    public HomeListAdapter(FragmentAction listener) {
        super();

        viewType = 1;
        items = new ArrayList();
        source = listener;
    }

    /**
     * Both branches return the same size, so the count is always the number of entries whatever
     * the mode.
     */
    @Override
    public int getItemCount() {
        byte type = viewType;
        ArrayList arrayList = items;

        switch (type) {
            case 0:

                return arrayList.size();
            default:

                return arrayList.size();
        }
    }

    /**
     * The holder must be the type onCreateViewHolder builds for the same mode, and position
     * indexes items directly.
     */
    @Override
    public void onBindViewHolder(CallbackKey holder, int position) {
        byte type = viewType;
        ArrayList arrayList = items;

        switch (type) {
            case 0:

                // binding.first is the root LinearLayout and binding.second the name TextView,
                // matching the CoreHelper built in onCreateViewHolder.
                GameRowHolder holderCast = (GameRowHolder) holder;
                LinearLayout root = (LinearLayout) holderCast.binding.first;

                BidResult item = (BidResult) arrayList.get(position);

                // The item is stored on the holder, which the row's ClickAdapter also holds, so
                // the click listener and the bound item refer to the same object.
                holderCast.item = item;
                TextView name = (TextView) holderCast.binding.second;

                name.setText(item.name);
                root.setContentDescription(((LinearLayout) holderCast.binding.first).getContext().getString(R.string.home_charts_chart_label, item.name));

                break;
            default:

                // Market card mode. Every visual state below is derived from the item's active
                // flag and whether its result has any digit.
                MarketCardHolder cardHolder = (MarketCardHolder) holder;
                BidResult itemCast = (BidResult) arrayList.get(position);

                cardHolder.item = itemCast;

                MarketCardBinding binding = cardHolder.binding;

                View root2 = binding.root;
                View playButton = binding.playButton;
                TextView result = binding.result;

                Context ctx = root2.getContext();

                String marketName = itemCast.name;
                String closeTime = itemCast.closeTime;
                String openTime = itemCast.openTime;
                boolean status = itemCast.active;
                // active true shows "Open" with the success chip and color; false shows "Closed"
                // with the plain chip and muted ink.
                String statusText = status ? "Open" : "Closed";
                String mainResult = ((BidResult) itemCast).result;

                binding.name.setText(marketName);
                TextView statusTextView = binding.status;
                statusTextView.setText(statusText);
                int statusBg = status ? R.drawable.bg_chip_success : R.drawable.bg_chip;
                statusTextView.setBackgroundResource(statusBg);

                int statusTextColor = ctx.getColor(status ? R.color.success : R.color.ink_muted);
                statusTextView.setTextColor(statusTextColor);

                int statusDot = status ? R.drawable.home_dot_open : R.drawable.home_dot_closed;
                statusTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(statusDot, 0, 0, 0);

                // A result counts as pending until it contains at least one digit
                boolean pending = mainResult == null || mainResult.isEmpty();
                // Scan for a digit. For example "***" runs through three non-digits and stays
                // pending, "1*" stops at the first character with pending false, and null or empty
                // skips the loop and stays pending.
                if (!pending) {
                    for (int i = 0; i < mainResult.length(); i++) {
                        if (Character.isDigit(mainResult.charAt(i))) {
                            pending = false;
                            break;
                        }
                        pending = true;
                    }
                }

                // The shown text comes from Navigator.resultText; pending only decides the
                // background and text color.
                String displayResult = Navigator.resultText(itemCast);
                result.setText(displayResult);

                int resBg = pending ? R.drawable.home_bg_result_pending : R.drawable.home_bg_result;
                result.setBackgroundResource(resBg);

                int resTextCol = ctx.getColor(pending ? R.color.ink_hint : R.color.white);
                result.setTextColor(resTextCol);

                // Up to two label/value pairs fill the two time slots on the card.
                ArrayList<TimeEntry> timeEntries = new ArrayList<>(2);
                // Nulls become "" so that one isEmpty test covers both missing and blank times.
                String safeOpen = openTime == null ? "" : openTime;
                String safeClose = closeTime == null ? "" : closeTime;
                String phase = status ? "Bids" : "Results";

                // With open "10:00" and close "11:00" on an active market, the entries are "Open
                // Bids" and "Close Bids". With only one time, a single "Time" entry holds
                // whichever is present. With neither, the list stays empty.
                if (safeOpen.isEmpty() || safeClose.isEmpty()) {
                    if (!safeOpen.isEmpty() || !safeClose.isEmpty()) {
                        String timeVal = safeOpen.isEmpty() ? safeClose : safeOpen;
                        timeEntries.add(new TimeEntry("Time", timeVal));
                    }
                } else {
                    timeEntries.add(new TimeEntry("Open " + phase, safeOpen));
                    timeEntries.add(new TimeEntry("Close " + phase, safeClose));
                }

                // INVISIBLE keeps the times row's space in the card layout, while the second slot
                // below uses GONE and gives its space up.
                if (timeEntries.isEmpty()) {
                    binding.times.setVisibility(View.INVISIBLE);
                } else {
                    binding.times.setVisibility(View.VISIBLE);
                    binding.time1Label.setText((timeEntries.get(0)).label);

                    binding.time1Value.setText((timeEntries.get(0)).value);
                }

                // The second slot is shown only when both times were present; otherwise it is
                // hidden so a reused holder does not keep an earlier item's second time.
                if (timeEntries.size() > 1) {
                    binding.time2.setVisibility(View.VISIBLE);
                    binding.time2Label.setText((timeEntries.get(1)).label);
                    binding.time2Value.setText((timeEntries.get(1)).value);
                } else {
                    binding.time2.setVisibility(View.GONE);
                }

                // Closed markets dim the play button to 40% and mark it activated. Its click
                // listener from onCreateViewHolder is still attached either way.
                float alpha = status ? 1.0f : 0.4f;
                playButton.setAlpha(alpha);

                playButton.setActivated(!status);

                // Rebuilds the same times as one line for the content description, using the same
                // null-to-empty rule as the slots above.
                String secondaryText = openTime == null ? "" : openTime;
                String tertiaryText = closeTime == null ? "" : closeTime;
                String phase2 = status ? "Bids" : "Results";

                // Both present gives "Open Bids: 10:00 | Close Bids: 11:00". Only close present
                // gives just the close time. Only open present keeps the open time unchanged.
                if (!secondaryText.isEmpty() && !tertiaryText.isEmpty()) {
                    secondaryText = "Open " + phase2 + ": " + secondaryText + " | Close " + phase2 + ": " + tertiaryText;
                } else if (secondaryText.isEmpty()) {
                    secondaryText = tertiaryText;
                }

                String resultLabel = Navigator.resultText(itemCast);
                String clock = secondaryText.isEmpty() ? "" : ", " + secondaryText;
                String statusWord = status ? "Open" : "Closed";
                // Example: "Main, Open, result 123, Open Bids: 10:00 | Close Bids: 11:00". With no
                // times the trailing comma part is dropped.
                String desc = marketName + ", " + statusWord + ", result " + resultLabel + clock;
                root2.setContentDescription(desc);

                View chart = binding.chart;
                // The chart view gets its own description so it reads distinctly from the whole
                // card.
                chart.setContentDescription(ctx.getString(R.string.home_chart_for, marketName));

                break;
        }
    }

    /**
     * The framework's viewType argument is ignored; the adapter's fixed mode decides which layout
     * to inflate.
     */
    @Override
    public CallbackKey onCreateViewHolder(ViewGroup parent, int viewType) {
        byte type = this.viewType;
        // Stays null when a required child view is missing, and that null is what the method
        // returns.
        CallbackKey result = null;

        switch (type) {
            case 0:

                LayoutInflater inflater = LayoutInflater.from(parent.getContext());

                View binView = inflater.inflate(R.layout.home_game_row, parent, false);

                // Looks up the name view inside the inflated row by its resource ID.
                View nameId = (TextView) ViewLookup.findChild(binView, R.id.name);
                // A missing name view is reported by its resource name, and no holder is created.
                if (nameId == null) {
                    String missingId = binView.getResources().getResourceName(R.id.name);
                    String errorMsg = "Missing required view with ID: ".concat(missingId);
                    ErrorReporter.report(errorMsg);
                } else {
                    LinearLayout rootView = (LinearLayout) binView;

                    TextView nameView = (TextView) nameId;

                    // Pairs the root and name views for the holder, with byte tag 14 passed as is.
                    CoreHelper binding = new CoreHelper(rootView, nameView, (byte) 14);

                    GameRowHolder holder = new GameRowHolder(binding);

                    LinearLayout target = (LinearLayout) holder.binding.first;
                    // The whole row is the click target; the listener gets both this adapter and
                    // the holder.
                    ClickAdapter clickListener = new ClickAdapter(this, holder, (byte) 4);
                    target.setOnClickListener(clickListener);

                    result = holder;
                }

                break;
            default:

                LayoutInflater inflater2 = LayoutInflater.from(parent.getContext());

                View binView2 = inflater2.inflate(R.layout.home_market_card, parent, false);

                // Each lookup first stores its ID in resId. When any check in the chain fails,
                // resId still holds the ID of the first missing view, and the error message after
                // the chain names exactly that view.
                int resId = R.id.chart;
                View chartId = ViewLookup.findChild(binView2, resId);
                if (chartId != null) {
                    resId = R.id.clock;
                    View clockId = ViewLookup.findChild(binView2, resId);
                    if (clockId != null) {
                        resId = R.id.name;
                        View nameId2 = ViewLookup.findChild(binView2, resId);
                        if (nameId2 != null) {
                            resId = R.id.play;
                            View playId = ViewLookup.findChild(binView2, resId);
                            if (playId != null) {
                                resId = R.id.result;
                                View resultId = ViewLookup.findChild(binView2, resId);
                                if (resultId != null) {
                                    resId = R.id.status;
                                    View statusId = ViewLookup.findChild(binView2, resId);
                                    if (statusId != null) {
                                        resId = R.id.time1_label;
                                        View time1LabelId = ViewLookup.findChild(binView2, resId);
                                        if (time1LabelId != null) {
                                            resId = R.id.time1_value;
                                            View time1ValueId = ViewLookup.findChild(binView2, resId);
                                            if (time1ValueId != null) {
                                                resId = R.id.time2;
                                                View time2Id = ViewLookup.findChild(binView2, resId);
                                                if (time2Id != null) {
                                                    resId = R.id.time2_label;
                                                    View time2LabelId = ViewLookup.findChild(binView2, resId);
                                                    if (time2LabelId != null) {
                                                        resId = R.id.time2_value;
                                                        View time2ValueId = ViewLookup.findChild(binView2, resId);
                                                        if (time2ValueId != null) {
                                                            resId = R.id.times;
                                                            View timesId = ViewLookup.findChild(binView2, resId);
                                                            if (timesId != null) {
                                                                // These casts require the card layout to declare
                                                                // each view with this exact type; a different widget
                                                                // type throws ClassCastException here.
                                                                LinearLayout rootView2 = (LinearLayout) binView2;
                                                                TextView chart = (TextView) chartId;
                                                                ImageView clock = (ImageView) clockId;
                                                                TextView name2 = (TextView) nameId2;
                                                                Button playButton = (Button) playId;
                                                                TextView resultView = (TextView) resultId;
                                                                TextView status = (TextView) statusId;
                                                                TextView time1Label = (TextView) time1LabelId;
                                                                TextView time1Value = (TextView) time1ValueId;
                                                                LinearLayout time2 = (LinearLayout) time2Id;
                                                                TextView time2Label = (TextView) time2LabelId;
                                                                TextView time2Value = (TextView) time2ValueId;
                                                                LinearLayout times = (LinearLayout) timesId;

                                                                MarketCardBinding binding2 = new MarketCardBinding(rootView2, chart, clock, name2, playButton, resultView, status, time1Label, time1Value, time2, time2Label, time2Value, times);
                                                                MarketCardHolder holder2 = new MarketCardHolder(binding2);

                                                                // The clock icon depends on the system font scale at
                                                                // creation time. For example, 1.3 hides it and 1.0
                                                                // leaves it visible. This is never re-checked on
                                                                // bind.
                                                                Resources res = parent.getResources();
                                                                Configuration cfg = res.getConfiguration();
                                                                float fontScale = cfg.fontScale;
                                                                MarketCardBinding cardBinding = holder2.binding;
                                                                // Large font scales leave no room for the clock icon
                                                                boolean hideClock = fontScale > 1.15f;

                                                                if (hideClock) {
                                                                    cardBinding.clock.setVisibility(View.GONE);
                                                                }

                                                                // One listener instance serves both the card root
                                                                // and the play button, so either tap reaches the
                                                                // same handler with the same holder. The chart gets
                                                                // a separate listener.
                                                                ClickAdapter categoryAdapter = new ClickAdapter(this, holder2, (byte) 5);

                                                                View.OnClickListener rootListener = categoryAdapter;
                                                                cardBinding.root.setOnClickListener(rootListener);
                                                                View.OnClickListener playListener = categoryAdapter;
                                                                cardBinding.playButton.setOnClickListener(playListener);
                                                                ChartClickListener chartListener = new ChartClickListener(this, holder2);
                                                                View.OnClickListener clickListener2 = chartListener;
                                                                cardBinding.chart.setOnClickListener(clickListener2);
                                                                result = holder2;

                                                                // Success returns from inside the chain; reaching
                                                                // the code after it means some required view was
                                                                // missing.
                                                                return result;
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
                }

                // Turns the ID left in resId into its resource name for the error message; result
                // stays null.
                String viewName = binView2.getResources().getResourceName(resId);
                String errorMsg2 = "Missing required view with ID: ".concat(viewName);
                ErrorReporter.report(errorMsg2);
                break;
        }

        return result;
    }
}
