package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonix.R;
import com.belnonix.ui.widget.Field;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/*
 * The digit field(s) of a bid slip for one market and session, with their suggestion chips,
 * the amount pad and, for mode 3 markets, the open/close session options.
 */
public final class MarketBetPanel {

    public final LinearLayout root;
    public final RouteInfo market;
    public final BetController host;
    public final ColumnNames binding;

    // the 1-2 fields for the current market/session
    public List<BetOption> bets;
    public String session = "open";
    public boolean marketOpen = true;
    public final AmountPanel keypad;
    public final ChipRow leftSuggestions;
    public final ChipRow rightSuggestions;
    public boolean updating;

    public MarketBetPanel(ColumnNames binding, RouteInfo market, BetController host) {
        this.binding = binding;
        this.root = (LinearLayout) binding.root;
        this.market = market;
        this.host = host;

        keypad = new AmountPanel((BidSlipViews) binding.slip, 6);
        // Throws a NullPointerException here if host is null, before the listeners below capture
        // it.
        Objects.requireNonNull(host);
        ((Field) keypad.slipViews.amountContainer)
                .setOnDone(new DoneAction(host, (byte) 8));
        keypad.onSubmit = new ShowDialogTask(this, host, (byte) 8);

        leftSuggestions = new ChipRow((HorizontalScrollView) binding.leftChipScroll, (LinearLayout) binding.leftChips, new ChipPick(binding, (byte) 0));
        rightSuggestions = new ChipRow((HorizontalScrollView) binding.rightChipScroll, (LinearLayout) binding.rightChips, new ChipPick(binding, (byte) 1));
        ((Field) binding.leftField).setOnTextChanged(new DigitWatcher(this, binding, (byte) 0));
        ((Field) binding.rightField).setOnTextChanged(new DigitWatcher(this, binding, (byte) 1));
        ((Button) binding.actionButton).setOnClickListener(new ButtonAction(host, (byte) 3));

        // Only mode 3 markets show the session options. For any other mode, refreshOptions does
        // nothing.
        if (market.mode == 3) {
            ((LinearLayout) binding.sessionOptions).setVisibility(View.VISIBLE);
            // Reads entries 0 and 1, so sessionOptions must hold at least two. The first labels
            // the open option and the second the close option.
            List<BetChoice> opts = BetForms.sessionOptions;
            ((TextView) binding.openLabel).setText(opts.get(0).label);
            ((TextView) binding.closeLabel).setText(opts.get(1).label);
            ((LinearLayout) binding.openOption).setOnClickListener(new SessionOptionClick(this, opts, (byte) 0));
            ((LinearLayout) binding.closeOption).setOnClickListener(new SessionOptionClick(this, opts, (byte) 1));
        }

        // Builds the fields for the starting "open" session, then paints the options to match it.
        rebuildFields();
        refreshOptions();
        ViewUtils.prepare(root);
    }

    /** Marks one session option as selected, closed (locked) or neither. */
    public static void styleOption(LinearLayout pill, ImageView panna, TextView label, boolean on,
                                   boolean disabled) {
        // A disabled option is never shown as selected, even when it is the current session.
        // Activated marks it as closed instead.
        pill.setSelected(on && !disabled);
        pill.setActivated(disabled);
        if (disabled) {                    // a closed session: a lock, not a radio
            panna.setImageResource(R.drawable.ic_lock);
            Navigator.setTint(panna, pill.getContext().getColor(R.color.ink_hint));
        } else {
            panna.setImageResource(on
                    ? R.drawable.bid_radio_on : R.drawable.bid_radio_off);
            // Removes the tint the lock branch may have set, so the radio drawables keep their own
            // colours.
            panna.setImageTintList(null);
        }
        // For example, a label "Open" that is disabled reads "Open, closed", and an enabled,
        // unselected option gets no suffix.
        pill.setContentDescription(label.getText() + (disabled ? ", closed"
                : on ? ", selected" : ""));
    }

    /**
     * Loads the session's field(s), sets their label, hint and length, clears them and their
     * chips, and chains the fields to the amount input.
     */
    public final void rebuildFields() {
        // bets must hold at least one spec, because get(0) below throws on an empty list.
        bets = BetForms.fieldsFor(market.name, session);
        // While this flag is set, updateField ignores the text resets below, so clearing does not
        // rebuild chips or refresh the slip.
        updating = true;

        Field right = (Field) binding.rightField, left = (Field) binding.leftField;

        BetOption first = bets.get(0);
        left.setLabel(first.label);
        left.setHint(first.hint);
        ViewUtils.setMaxLength(left, first.length);
        left.clearError();
        // on when there are two fields
        boolean two = bets.size() > 1;
        right.setVisibility(two ? View.VISIBLE : View.GONE);
        if (two) {
            BetOption second = bets.get(1);
            right.setLabel(second.label);
            right.setHint(second.hint);
            ViewUtils.setMaxLength(right, second.length);
            right.clearError();
        }
        // Both fields are cleared even when the right one is hidden, so digits from the previous
        // session do not linger in it.
        left.setText("");
        right.setText("");
        leftSuggestions.items.clear();
        leftSuggestions.showChips(0);
        rightSuggestions.items.clear();
        rightSuggestions.showChips(0);

        updating = false;

        // chain field(s) -> AMOUNT so the keyboard's NEXT walks the bid flow
        if (two) {
            // The chain order follows the bid flow, and the amount input always comes last.
            Field.chainImeOptions(left, right, (Field) keypad.slipViews.amountContainer);
        } else {
            Field.chainImeOptions(left, (Field) keypad.slipViews.amountContainer);
        }
    }

    /** Empties the field(s), the amount and the chips without rebuilding the fields. */
    public final void clearFields() {
        // Same guard as in rebuildFields: these setText calls must not re-enter updateField.
        updating = true;
        ((Field) binding.leftField).setText("");
        ((Field) binding.rightField).setText("");
        ((Field) keypad.slipViews.amountContainer).setText("");
        leftSuggestions.items.clear();
        leftSuggestions.showChips(0);
        rightSuggestions.items.clear();
        rightSuggestions.showChips(0);
        updating = false;
    }

    /**
     * Keeps one field to its digits (sorted when the field asks for it and three are typed)
     * and shows the field's suggestions that start with them as chips.
     */
    public final void updateField(int idx, Field input, ChipRow chips) {
        // Skips edits made by this class itself, and any right-field edit when the session has
        // only one field.
        if (updating || idx >= bets.size()) return;
        BetOption bet = bets.get(idx);
        String raw = input.getText();
        int maxLength = bet.length;
        // keep only the digits, up to the field's length
        StringBuilder digits = new StringBuilder(maxLength);
        // Drops non-digits and anything past the length. For example, "1a2b34" with length 3
        // becomes "123".
        for (int i = 0; i < raw.length() && digits.length() < maxLength; i++) {
            char ch = raw.charAt(i);
            if (ch >= '0' && ch <= '9') {
                digits.append(ch);
            }
        }
        String norm = digits.toString();
        // Sorts only at exactly three digits, so a partly typed entry keeps its typed order.
        if (bet.multiple && norm.length() == 3) norm = DigitSets.sortDigits(norm);
        // Writes back only on a change. The guard stops this setText from running updateField
        // again.
        if (!norm.equals(raw)) {
            updating = true;
            input.setText(norm);
            updating = false;
        }

        List<String> list;
        // Chips appear only while the field is partly filled: none when it is empty or full. With
        // length 3, "12" lists every suggestion starting with "12".
        if (!norm.isEmpty() && norm.length() < maxLength) {
            ArrayList<String> matches = new ArrayList<>();
            List suggestions = bet.values;
            for (int i = 0; i < suggestions.size(); i++) {
                String suggestion = (String) suggestions.get(i);
                if (suggestion.startsWith(norm)) {
                    matches.add(suggestion);
                }
            }
            list = Collections.unmodifiableList(matches);
        } else {
            list = Collections.EMPTY_LIST;
        }
        ArrayList<String> items = chips.items;
        items.clear();
        // items mirrors the chips index for index, so a chip position maps to its suggestion.
        for (int i = 0; i < list.size(); i++) {
            items.add(list.get(i));
            chips.setChip(i, list.get(i), null);
        }
        // With a count of 0, no chips are shown.
        chips.showChips(list.size());
        ((BetSlipFragment) host.fragment).setNotice(null);
    }

    /** Switches the screen to the given session; the open session is refused once it has closed. */
    public final void onSessionChanged(String s) {
        // The open session is refused once it has closed, even if it is already the current one.
        // The user gets reject feedback and an error instead.
        if ("open".equals(s) && !marketOpen) {
            FeedbackUtils.play(root.getContext(), FeedbackUtils.rejectPattern, FeedbackUtils.rejectLevels);
            ((BetSlipFragment) host.fragment).showError("The Open session has closed for this market");
            return;
        }
        // Choosing the current session again does nothing, not even tap feedback.
        if (s.equals(session)) return;
        FeedbackUtils.play(root.getContext(), FeedbackUtils.tapPattern, FeedbackUtils.tapLevels);
        BetSlipFragment screen = (BetSlipFragment) host.fragment;
        // This method does not change session itself. It only updates the screen's state.
        screen.closeSessionType = s;
        screen.notice = null;
        screen.easyForm.setSession(s, screen.isOpenSessionActive());
        screen.updateNotice();
        screen.updateSubmitButton();
    }

    /** Paints the open and close session options; the open one is locked once closed. */
    public final void refreshOptions() {
        // Markets that are not mode 3 have no session options to paint.
        if (market.mode != 3) return;
        styleOption((LinearLayout) binding.openOption, ((ImageView) binding.openIcon),
                ((TextView) binding.openLabel), "open".equals(session), !marketOpen);
        styleOption((LinearLayout) binding.closeOption, ((ImageView) binding.closeIcon),
                ((TextView) binding.closeLabel), "close".equals(session), false);
    }

    /** Applies the session and whether the open session is still available; rebuilds the fields only on a session change. */
    public final void setSession(String s, boolean isOpen) {
        // Stored first, so refreshOptions below paints the lock from the new value even when the
        // session is unchanged.
        marketOpen = isOpen;
        if (!s.equals(session)) {
            session = s;
            // Rebuilding clears the typed digits, so it runs only on a real session change.
            rebuildFields();
        }
        refreshOptions();
    }
}
