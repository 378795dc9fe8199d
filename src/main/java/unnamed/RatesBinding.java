/*
 * Holds the home_rates views, found once, so the rates screen and RatesListener can reach them
 * without more lookups.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Views of home_rates: the banner, the four preset amounts, pull-to-refresh, state, rate table and market tabs. */
public final class RatesBinding {
    public final View root;
    public final Object banner;
    public final TextView preset0;
    public final TextView preset1;
    public final TextView preset2;
    public final TextView preset3;
    /**
     * pull, scroll, state and tabs are kept as Object, so users cast them to their real types.
     * RatesListener, for example, casts scroll to a ScrollView.
     */
    public final Object pull;
    public final Object scroll;
    public final Object state;
    /**
     * The table is the one container among these fields typed as a LinearLayout.
     */
    public final LinearLayout table;
    public final Object tabs;

    public RatesBinding(LinearLayout root, Object banner, TextView preset0, TextView preset1, TextView preset2,
            TextView preset3, Object pull, Object scroll, Object state, LinearLayout table, Object tabs) {
        this.root = root;
        this.banner = banner;
        this.preset0 = preset0;
        this.preset1 = preset1;
        this.preset2 = preset2;
        this.preset3 = preset3;
        this.pull = pull;
        this.scroll = scroll;
        this.state = state;
        this.table = table;
        this.tabs = tabs;
    }
}
