/*
 * Builds and wires one of two betting forms over a view binding. The first constructor sets up a
 * number field and an amount panel from a list of bet options, chains their keyboard actions and
 * shows the allowed stake range. The second sets up the market-closed and session-closed banners
 * and optional type tabs. The shared Object fields hold different types depending on which
 * constructor ran. bindRange casts host and amountPanel, so it fits only forms built by the first
 * constructor.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonix.R;
import com.belnonix.ui.widget.Field;
import com.belnonix.ui.widget.SegmentedTabs;

import java.util.List;
import java.util.Locale;

public final class BetFormPresenter {
    public final Object host;
    public final Object container;
    /**
     * Holds a List of BetOption after the first constructor and a SessionToggle after the second.
     */
    public Object content;
    public final Object dispatcher;

    /**
     * Holds an AmountPanel after the first constructor and the session-closed banner holder after
     * the second.
     */
    public Object amountPanel;
    public boolean hasTypes;

    public BetFormPresenter(
            final ErrorViewBinding binding,
            final List<BetOption> options,
            final TaggedHolder callbacks) {
        this.host = binding;
        this.container = (LinearLayout) binding.root;
        this.content = options;
        this.dispatcher = new TaggedHolder((BannerStyle) binding.closed, null);

        // Only the first option is read, so options must hold at least one entry or get(0) throws.
        BetOption option = options.get(0);
        Field numberField = (Field) binding.numberField;
        numberField.setLabel(option.label);
        numberField.setHint("Enter " + option.label.toLowerCase(Locale.ROOT));

        List values = option.values;
        // Input is capped at the length of the option's first value; for example, values starting
        // with "000" give a cap of 3. With no values the cap is 1.
        int maxLength = values.isEmpty() ? 1 : ((String) values.get(0)).length();
        ViewUtils.setMaxLength(numberField, maxLength);
        // The byte tag tells the shared listener class which action to run: 0 for this field, 1
        // for the amount submit, 2 for the button and 5 for the done key.
        numberField.setOnTextChanged(new FieldChangeListener(this, callbacks, (byte) 0));

        Field[] fields = new Field[2];
        fields[0] = numberField;

        AmountPanel panel = new AmountPanel((BidSlipViews) binding.amount, 9);
        this.amountPanel = panel;
        String label = ((View) this.container).getContext().getString(R.string.bid_amount);
        BidSlipViews views = panel.slipViews;
        fields[1] = (Field) views.amountContainer;
        ((Field) views.amountContainer).setLabel(label);
        panel.hint = ((View) this.container).getContext().getString(R.string.bid_enter_amount);
        ((Field) views.amountContainer).setHint(panel.hint);
        ((Field) views.amountContainer).setOnDone(new TaskDispatcher(callbacks, (byte) 5));
        panel.onSubmit = new FieldChangeListener(this, callbacks, (byte) 1);

        Field.chainImeOptions(fields);
        Button submitButton = (Button) binding.addButton;
        submitButton.setOnClickListener(new ClickHandler(callbacks, (byte) 2));
        // Starts from CacheLimits.defaults() so the panel limits and the range text are set at
        // once; a later bindRange call overwrites both.
        this.bindRange(CacheLimits.defaults());
        ViewUtils.prepare((View) this.container);

    }

    public void bindRange(final CacheLimits limits) {
        ((AmountPanel) this.amountPanel).bindLimits(limits);
        // A source of "default" adds " (default)", giving "X to Y per bet (default)", where X and
        // Y are formatAmount of minimum and maximum. Any other source, including null, adds
        // nothing.
        String rangeText = AppState.formatAmount(limits.minimum) + " to " +
                AppState.formatAmount(limits.maximum) + " per bet" +
                ("default".equals(limits.source) ? " (default)" : "");
        ViewUtils.showText((TextView) ((ErrorViewBinding) this.host).rangeText, rangeText);
    }

    public BetFormPresenter(
            final SectionBinding binding,
            final List<String> types,
            final int selected,
            final BetSubmitter submitter) {
        this.host = binding;

        LinearLayout root = binding.root;
        SegmentedTabs tabs = (SegmentedTabs) binding.methods;
        this.container = root;
        this.content = new SessionToggle((SessionBinding) binding.session, new ComponentHolder(submitter));

        this.dispatcher = new TaggedHolder((BannerStyle) binding.closed, null);
        ((TaggedHolder) this.dispatcher).showBanner(0, "This market is closed right now — betting isn't available.");
        ((TaggedHolder) this.dispatcher).hideBanner();

        TaggedHolder sessionBanner = new TaggedHolder((BannerStyle) binding.openBlocked, null);
        this.amountPanel = sessionBanner;
        sessionBanner.showBanner(2, "The Open session has closed — this bid type can no longer be placed.");
        sessionBanner.hideBanner();
        // A null list leaves the tabs untouched and hasTypes false. An empty list still sets an
        // empty tab strip visible.
        boolean hasTypes = types != null;
        this.hasTypes = hasTypes;
        if (hasTypes) {
            int count = types.size();
            String[] labels = new String[count];

            for (int i = 0; i < count; ++i) {
                String type = types.get(i);
                String label;
                // Any unrecognised type string, not only "easy", is labelled Easy, and matching is
                // case-sensitive.
                switch (type) {
                    case "bulk":
                        label = "Bulk";
                        break;
                    case "special":
                        label = "Special";
                        break;
                    default:
                        label = "Easy";
                        break;
                }
                labels[i] = label;
            }

            // selected is passed straight through as the index of the tab selected at start.
            tabs.setItems(labels, selected);
            tabs.setOnSelect(new MultiCallback(submitter, (byte) 4));
            tabs.setVisibility(View.VISIBLE);
        }

        ViewUtils.prepare((LinearLayout) this.container);

    }
}
