/*
 * Builds a bet entry form from the field specs the bet type returns for the current values, and
 * shows a summary of the bets those values produce. A user change goes through applyChange, which
 * asks the bet type for normalized values and then calls render. render rebuilds the rows only
 * when the field-structure signature differs from the last one; otherwise it only updates text,
 * selection and tick state in place. The maps that buildRow fills are the shared state the update
 * pass reads, so a rebuild clears and refills them together. render ends by evaluating the values
 * into a snapshot, and refreshSummary uses that snapshot for the submit button, the note and the
 * totals.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonix.R;
import com.belnonix.ui.widget.Field;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * A step form built from the field specs of a {@link BetType}. Field kinds: text fields (with
 * suggestion chips), single-choice option rows, multi-choice filter rows and single tick rows.
 * Every change asks the bet type for a new {@link BetValues} snapshot and renders it again.
 */
public final class BidFormView {
  public final SectionBinding binding;
  public final LinearLayout container;
  public final BetSubmitter callback;
  public final BetType store;
  public final LayoutInflater inflater;
  public final AmountPanel fieldController;
  /**
   * Text inputs by field name. The update pass writes text through this map, and a rebuild uses it
   * to find which field had focus.
   */
  public final HashMap<String, Field> fields = new HashMap<>();
  /**
   * Suggestion chip rows by text field name. Their chips are cleared and refilled from the field's
   * suggestions on every render.
   */
  public final HashMap<String, ChipRow> suggestViews =
      new HashMap<>();

  /** "name=value" -> row views, so selection state can change without rebuilding rows. */
  public final HashMap<String, OptionRowViews> optionRows = new HashMap<>();

  /**
   * Tick rows, keyed by filter value for multi-choice rows and by field name for single tick rows;
   * both kinds share this one map.
   */
  public final HashMap<String, OptionView> rowViews =
      new HashMap<>();
  /**
   * Text inputs in build order. After a rebuild they are chained for the keyboard's next and done
   * actions, with the amount field added last.
   */
  public final ArrayList<Field> textFields = new ArrayList<>();
  /**
   * Current values. Each applyChange replaces this with the result of normalizeValue.
   */
  public BetValues formState;

  /**
   * Snapshot from store.evaluate at the end of render. It stays null until the first render
   * reaches that call, and refreshSummary does nothing while it is null.
   */
  public ConfigSnapshot state;
  /**
   * Minimum and maximum used to validate the amount when the unit price is computed.
   */
  public CacheLimits values = CacheLimits.defaults();
  /**
   * Signature of the last built structure. render compares the new signature with it to decide
   * whether the rows must be rebuilt.
   */
  public String lastSignature = "";
  /**
   * Combined with the snapshot's active flag to decide whether the submit button is enabled.
   */
  public boolean enabled = true;
  /**
   * True only while render's update pass sets text, selection and ticks, so listeners fired by
   * those calls run with it set.
   */
  public boolean rendering;

  public BidFormView(SectionBinding binding, BetType store, BetSubmitter callback) {
    this.binding = binding;
    this.container = binding.root;
    this.store = store;
    this.callback = callback;
    this.formState = store.defaultValues();
    this.inflater = LayoutInflater.from(container.getContext());
    this.fieldController = new AmountPanel((BidSlipViews) binding.slipViews, 6);
    // A null callback throws NullPointerException here, before any of the handlers below capture
    // it.
    Objects.requireNonNull(callback);
    ((Field) fieldController.slipViews.amountContainer).setOnDone(new TaskDispatcher(callback, (byte) 11));
    fieldController.onSubmit = new ShowDialogTask(this, callback, (byte) 9);
    ((Button) binding.submitButton).setOnClickListener(new ButtonClickHandler(callback, (byte) 5));
    // The first render builds every row and computes the first snapshot, so the summary is filled
    // before the view is used.
    render();
  }

  /** Ticks or unticks a multi-choice row and updates its accessibility description. */
  public static void setOptionTicked(OptionView row, boolean ticked) {
    // A null row means no view was registered under that key, so there is nothing to update.
    if (row == null) {
      return;
    }

    View view = row.row;
    view.setSelected(ticked);
    row.icon.setImageResource(
        ticked ? R.drawable.bid_check_on : R.drawable.bid_check_off);
    // For example, a label "Evens" becomes "Evens, ticked" or "Evens, not ticked".
    view.setContentDescription(row.label.getText() + (ticked ? ", ticked" : ", not ticked"));
  }

  /** Inflates the row for one field spec and registers its views for later updates. */
  public final LinearLayout buildRow(ViewGroup parent, FormFieldSpec field) {
    int id = field.id;
    List<BetChoice> options = field.options;
    List<OptionItem> filters = field.filters;
    String name = field.name;
    String label = field.label;
    // Kind 0 is a text field with suggestion chips, 1 a single-choice option row, 2 a multi-choice
    // filter row, and any other kind a single tick row.
    switch (Strings.typeOf(id)) {
      case 0:
        {
          View view = inflater.inflate(R.layout.bid_form_text, parent, false);
          Field input = (Field) ViewFinder.find(view, R.id.field);
          if (input == null) {
            Logger2.error(
                "Missing required view with ID: " + (view.getResources().getResourceName(R.id.field)));
            return null;
          }

          HorizontalScrollView suggestScroll =
              (HorizontalScrollView) ViewFinder.find(view, R.id.suggest);
          if (suggestScroll == null) {
            Logger2.error(
                "Missing required view with ID: " + (view.getResources().getResourceName(R.id.suggest)));
            return null;
          }

          LinearLayout suggestRow = (LinearLayout) ViewFinder.find(view, R.id.suggest_row);
          if (suggestRow == null) {
            Logger2.error(
                "Missing required view with ID: "
                    + (view.getResources().getResourceName(R.id.suggest_row)));
            return null;
          }

          LinearLayout text = (LinearLayout) view;
          ComponentHolder fieldRef = new ComponentHolder();
          fieldRef.delegate = input;
          input.setLabel(label);
          input.setHint(field.hint);
          input.setHelper(field.pattern);
          // Allows four characters beyond the spec's length, so a length of 6 gives 10. A length
          // of 0 or less falls back to 12.
          int maxLength = field.length > 0 ? field.length + 4 : 12;
          ViewUtils.setMaxLength(input, maxLength);
          input.setOnTextChanged(new SwitchRunnable(this, name, fieldRef, (byte) 2));

          CallbackAdapter onSelect = new CallbackAdapter(this, name, (byte) 3);
          ChipRow suggest = new ChipRow(suggestScroll, suggestRow, onSelect);
          // These registrations let the update pass in render set this field's text and chips
          // without rebuilding it.
          fields.put(name, input);
          this.suggestViews.put(name, suggest);
          textFields.add(input);
          return text;
        }
      case 1:
        {
          BidSlipViews slipViews = BidSlipViews.inflate(inflater, parent);
          LinearLayout column = (LinearLayout) slipViews.container;
          ((TextView) slipViews.title).setText(label);

          for (int i = 0; i < options.size(); i++) {
            BetChoice opt = (BetChoice) options.get(i);
            View view = inflater.inflate(R.layout.bid_form_option, column, false);
            TextView subtitleView = (TextView) ViewFinder.find(view, R.id.sub);
            if (subtitleView == null) {
              Logger2.error(
                  "Missing required view with ID: " + (view.getResources().getResourceName(R.id.sub)));
              return null;
            }

            TextView titleView = (TextView) ViewFinder.find(view, R.id.title);
            if (titleView == null) {
              Logger2.error(
                  "Missing required view with ID: " + (view.getResources().getResourceName(R.id.title)));
              return null;
            }

            LinearLayout optionLayout = (LinearLayout) view;
            OptionRowViews optionView = new OptionRowViews(optionLayout, subtitleView, titleView);
            String optionLabel = opt.label;
            String description = opt.description;
            titleView.setText(optionLabel);
            subtitleView.setText(description != null ? description : "");
            subtitleView.setVisibility(description != null ? View.VISIBLE : View.GONE);
            optionLayout.setOnClickListener(new OptionClickHandler(this, name, opt, (byte) 1));
            LinearLayout.LayoutParams lp =
                (LinearLayout.LayoutParams) optionLayout.getLayoutParams();
            // The first option has no start margin. Each later option is spaced 10dp from the
            // previous one.
            lp.setMarginStart(i == 0 ? 0 : ButtonBinder.dp(container.getContext(), 10.0F));
            column.addView(optionLayout, lp);
            // Uses the same "name=value" pattern that render uses for its lookup; for example,
            // name "pick" with value "2" gives "pick=2".
            String key = name + "=" + opt.value;
            optionRows.put(key, optionView);
          }

          return (LinearLayout) slipViews.root;
        }
      case 2:
        {
          BidSlipViews slipViews = BidSlipViews.inflate(inflater, parent);
          LinearLayout row = (LinearLayout) slipViews.container;
          ((TextView) slipViews.title).setText(label);

          for (int i = 0; i < filters.size(); i++) {
            OptionItem filter = (OptionItem) filters.get(i);
            OptionView checkboxView = OptionView.inflate(inflater, row);
            View column = checkboxView.row;
            checkboxView.label.setText(filter.label);
            column.setOnClickListener(new ClickAdapter(this, filter, (byte) 2));
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) column.getLayoutParams();
            lp.setMarginStart(i == 0 ? 0 : ButtonBinder.dp(container.getContext(), 10.0F));
            row.addView(column, lp);
            // Filter rows are keyed by the filter's value, not by the field name, because one
            // field holds several filters.
            rowViews.put(filter.value, checkboxView);
          }

          return (LinearLayout) slipViews.root;
        }
      default:
        OptionView option = OptionView.inflate(inflater, parent);
        LinearLayout row = option.row;
        option.label.setText(label);
        row.setGravity(8388627);
        row.setPadding(
            ButtonBinder.dp(container.getContext(), 14.0F),
            0,
            ButtonBinder.dp(container.getContext(), 12.0F),
            0);
        // A single tick row is keyed by its field name, which render uses to look up its tick
        // state.
        row.setOnClickListener(new ClickAdapter(this, name, (byte) 3));
        rowViews.put(name, option);
        return row;
    }
  }

  /**
   * Replaces the values with the bet type's normalized result for name and value, re-renders, and
   * then clears the notice on the owning fragment.
   */
  public final void applyChange(Object value, String name) {
    this.formState = ((BetType) store).normalizeValue(this.formState, name, value);
    this.render();
    ((BetSubmitter) this.callback).fragment.setNotice(null);
  }

  /**
   * Fills the submit button, the note and the bet summary from the latest snapshot.
   */
  public final void refreshSummary() {
    ConfigSnapshot snapshot = this.state;
    if (snapshot == null) {
      return;
    }

    SectionBinding b = this.binding;
    Button btn = (Button) b.submitButton;
    LinearLayout summary = (LinearLayout) b.contentView;
    View note = b.noteContainer;
    // Submit is enabled only while the form is enabled and the snapshot is not active.
    btn.setEnabled(this.enabled && !snapshot.active);
    String noteText = (String) snapshot.payload;
    if (noteText != null) {
      ViewUtils.setTextSafe(b.noteView, noteText);
      note.setVisibility(View.VISIBLE);
    } else {
      note.setVisibility(View.GONE);
    }

    List bets = (List) snapshot.target;
    // With no bets the whole summary is hidden, and the amount is not validated.
    if (bets.isEmpty()) {
      summary.setVisibility(View.GONE);
    } else {
      String amount = fieldController.getText();
      CacheLimits limits = this.values;
      PriceResult priceResult = BidUtils.validatePoints(limits.minimum, limits.maximum, amount);
      // An invalid amount gives a unit price of 0, so the unit price and total show 0.
      long unit = priceResult.error == null ? priceResult.points : 0L;
      String gameLabel = (String) snapshot.tag;
      if (gameLabel == null) gameLabel = store.title;
      ViewUtils.setTextSafe(binding.gameLabel, BidUtils.pluralize(gameLabel, bets.size()));
      ViewUtils.setTextSafe(binding.unitPrice, String.valueOf(unit));
      // The total is the number of bets times the unit price; for example, 3 bets at 20 points
      // show 60. The int count is widened to long before the multiply.
      ViewUtils.setTextSafe((TextView) binding.totalView, String.valueOf(bets.size() * unit));
      // The starting capacity allows about five characters per bet.
      StringBuilder sb = new StringBuilder(bets.size() * 5);

      for (int i = 0; i < bets.size(); ++i) {
        if (i > 0) {
          sb.append(", ");
        }

        ResourceKey bet = (ResourceKey) bets.get(i);
        String detail = bet.detail;
        String key = bet.key;
        // A bet with key "12" and detail "B" shows as "12/B", and a bet without detail shows only
        // its key. Bets are joined with ", ".
        String chip = detail != null ? key + "/" + bet.detail : key;
        sb.append(chip);
      }

      ViewUtils.setTextSafe(binding.selectionsView, sb.toString());
      summary.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Asks the bet type for the specs that match the current values, rebuilds the rows if their
   * structure changed, pushes the values into the views, then evaluates the values and refreshes
   * the summary.
   */
  public final void render() {
    BetType instance = this.store;
    BetValues values = this.formState;
    List<FormFieldSpec> fields = instance.fieldsFor(values);
    StringBuilder sb = new StringBuilder();

    for (int i = 0; i < fields.size(); ++i) {
      FormFieldSpec field = (FormFieldSpec) fields.get(i);
      sb.append(Strings.typeName(field.id)).append(':');
      String key = field.name;
      if (key == null) {
        key = field.label;
      }

      // Each spec adds its type name, its name (or its label when the name is null), and a flag:
      // 'h' if required, 't' if editable, '-' otherwise, followed by '|'. Values are not part of
      // the signature, so a change that only alters values skips the rebuild.
      sb.append(key).append(field.required ? 'h' : (field.editable ? 't' : '-')).append('|');
    }

    String signature = sb.toString();
    boolean structure = signature.equals(this.lastSignature);
    if (!structure) {
      // The focused field is remembered by name because its view is about to be replaced; focus is
      // restored after the rebuild.
      View focused = this.container.findFocus();
      String focusedName = null;
      if (focused != null) {
        // The loop does not stop at the first match, so if several entries match, the last one
        // wins.
        for (Map.Entry<String, Field> entry : this.fields.entrySet()) {
          if (entry.getValue().editText == focused) {
            focusedName = entry.getKey();
          }
        }
      }

      ViewGroup rows = this.binding.rows;
      // The views and every lookup map are cleared together, so the maps refer only to the rows
      // built below.
      rows.removeAllViews();
      this.fields.clear();
      this.suggestViews.clear();
      this.optionRows.clear();
      this.rowViews.clear();
      this.textFields.clear();
      ArrayList<BidGroup> groups = new ArrayList<>();

      // Consecutive fields of the same non-zero kind share one horizontal line.
      for (int i = 0; i < fields.size(); ++i) {
        FormFieldSpec f = (FormFieldSpec) fields.get(i);
        // Kind 1 is required, 2 editable, 0 otherwise. For example, specs A and B (required), C
        // and D (plain) and E (editable) form the groups [A,B], [C], [D] and [E], because kind 0
        // never merges.
        int kind = f.required ? 1 : (f.editable ? 2 : 0);
        BidGroup last = groups.isEmpty() ? null : groups.get(groups.size() - 1);
        if (kind != 0 && last != null && last.kind == kind) {
          last.items.add(f);
        } else {
          BidGroup next = new BidGroup(kind);
          next.items.add(f);
          groups.add(next);
        }
      }

      for (int i = 0; i < groups.size(); ++i) {
        BidGroup group = groups.get(i);
        // The first group has no top margin; each later group is 14dp below the previous one.
        int below = ButtonBinder.dp(container.getContext(), i == 0 ? 0.0f : 14.0f);
        if (group.kind == 0) {
          // A kind 0 group always holds exactly one spec, so it gets a full-width row of its own.
          FormFieldSpec single = (FormFieldSpec) group.items.get(0);
          LinearLayout singleRowView = buildRow(rows, single);
          LinearLayout.LayoutParams singleLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
          singleLp.topMargin = below;
          rows.addView(singleRowView, singleLp);
        } else {
          LinearLayout horizontal = new LinearLayout(container.getContext());
          horizontal.setOrientation(0);
          horizontal.setBaselineAligned(false);
          for (int gi = 0; gi < group.items.size(); ++gi) {
            FormFieldSpec item = (FormFieldSpec) group.items.get(gi);
            LinearLayout itemRowView = buildRow(horizontal, item);
            // Zero width with weight 1 splits the line evenly between the specs, with 10dp between
            // neighbours.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            lp.setMarginStart(gi == 0 ? 0 : ButtonBinder.dp(container.getContext(), 10.0f));
            horizontal.addView(itemRowView, lp);
          }

          LinearLayout.LayoutParams groupLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
          groupLp.topMargin = below;
          rows.addView(horizontal, groupLp);
        }
      }

      // The amount field goes last, so the keyboard's next action moves from the last text field
      // to the amount.
      ArrayList<Field> chainFields = new ArrayList<>(textFields);
      chainFields.add((Field) fieldController.slipViews.amountContainer);
      Field.chainImeOptions(chainFields.toArray(new Field[0]));
      ViewUtils.relayout(rows);
      if (focusedName != null) {
        Field refocus = this.fields.get(focusedName);
        if (refocus != null) {
          EditText editText = refocus.editText;
          editText.requestFocus();
          // The cursor is placed at the end of the restored field's text.
          editText.setSelection(editText.length());
        }
      }

      // The signature is stored only after a rebuild, so the next render with the same structure
      // goes straight to the update pass.
      lastSignature = signature;
    }

    rendering = true;

    for (int i = 0; i < fields.size(); ++i) {
      FormFieldSpec field = (FormFieldSpec) fields.get(i);
      int id = field.id;
      List<BetChoice> options = field.options;
      List<OptionItem> filters = field.filters;
      String name = field.name;
      switch (Strings.typeOf(id)) {
        case 0:
          {
            Field input = this.fields.get(name);
            String value = formState.getString(name);
            // Text is set only when it differs, so an input that already holds the value is left
            // untouched.
            if (input != null && !input.getText().equals(value)) {
              input.setText(value);
            }

            ChipRow suggest = this.suggestViews.get(name);
            if (suggest != null) {
              List suggestions = field.suggestions;
              ArrayList chips = suggest.items;
              // The chip labels are cleared and refilled in step with the chip views, so index j
              // in items matches chip j.
              chips.clear();

              for (int j = 0; j < suggestions.size(); ++j) {
                LabeledText chip = (LabeledText) suggestions.get(j);
                chips.add(chip.label);
                String chipLabel = chip.label;
                String chipDetail = chip.detail;
                // A chip's detail, if present, is turned into its color through
                // ViewFinder.toColor; without a detail the color is null.
                suggest.setChip(j, chipLabel, chipDetail == null ? null : ViewFinder.toColor(chipDetail));
              }

              suggest.showChips(suggestions.size());
            }
            break;
          }
        case 1:
          for (int j = 0; j < options.size(); ++j) {
            BetChoice option = (BetChoice) options.get(j);
            String value = option.value;
            String description = option.description;
            OptionRowViews optionRow = optionRows.get(name + "=" + value);
            // An option with no registered row is skipped.
            if (optionRow == null) continue;
            View row = optionRow.row;
            // An option is selected when the field's current string value equals the option's
            // value.
            boolean selected = formState.getString(name).equals(option.value);
            row.setSelected(selected);
            optionRow.subtitle.setTextColor(
                container.getContext().getColor(selected ? R.color.brand_dark : R.color.ink_muted));
            row.setContentDescription(
                option.label
                    + (description != null ? ", ".concat(description) : "")
                    + (selected ? ", selected" : ""));
          }

          break;
        case 2:
          for (int j = 0; j < filters.size(); ++j) {
            OptionItem filter = (OptionItem) filters.get(j);
            OptionView rowView = rowViews.get(filter.value);
            setOptionTicked(rowView, formState.isSelected(filter.value));
          }

          break;
        default:
          OptionView row = rowViews.get(name);
          setOptionTicked(row, formState.isSelected(name));
          break;
      }
    }

    rendering = false;
    // The snapshot is taken only after the update pass, and refreshSummary runs right after it so
    // the summary shows this snapshot.
    state = store.evaluate(formState);
    refreshSummary();
  }

}
