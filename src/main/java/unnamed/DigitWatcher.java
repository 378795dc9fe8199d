package unnamed;

import com.belnonix.ui.widget.Field;

/** An edit of field a (kind 0) or b (kind 1) of the easy panel: the panel cleans it and updates its chips. */
public final class DigitWatcher implements Runnable {
    public final byte kind;
    public final MarketBetPanel panel;
    public final ColumnNames binding;

    public DigitWatcher(MarketBetPanel panel, ColumnNames binding, byte kind) {
        this.kind = kind;
        this.panel = panel;
        this.binding = binding;
    }

    @Override
    public void run() {
        if (this.kind == 0) {
            this.panel.updateField(0, (Field) this.binding.leftField, this.panel.leftSuggestions);
        } else {
            this.panel.updateField(1, (Field) this.binding.rightField, this.panel.rightSuggestions);
        }
    }
}
