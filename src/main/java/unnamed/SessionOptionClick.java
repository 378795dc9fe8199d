package unnamed;

import android.view.View;

import java.util.List;

/** A tap on the open (kind 0) or close (kind 1) session option of the easy panel. */
public final class SessionOptionClick implements View.OnClickListener {
    public final byte kind;
    public final MarketBetPanel panel;
    public final List<BetChoice> options;

    public SessionOptionClick(MarketBetPanel panel, List<BetChoice> options, byte kind) {
        this.kind = kind;
        this.panel = panel;
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        this.panel.onSessionChanged(this.options.get(this.kind).value);
    }
}
