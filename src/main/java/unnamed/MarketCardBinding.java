/*
 * Holds the views of one home_market_card row, found once so that binding code can set them
 * without further lookups. The constructor only stores the references it gets and checks none of
 * them.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Views of home_market_card. */
public final class MarketCardBinding {
    public final LinearLayout root;
    public final TextView chart;
    public final ImageView clock;
    public final TextView name;
    public final Button playButton;
    public final TextView result;
    public final TextView status;
    public final TextView time1Label;
    public final TextView time1Value;
    /**
     * time2 is a container of its own, held apart from its label and value views.
     */
    public final LinearLayout time2;
    public final TextView time2Label;
    public final TextView time2Value;
    /**
     * Parent layout of the time rows.
     */
    public final LinearLayout times;

    /**
     * Parameters follow the field order, so a caller has to pass the views in exactly this
     * sequence.
     */
    public MarketCardBinding(LinearLayout root, TextView chart, ImageView clock, TextView name,
            Button playButton, TextView result, TextView status, TextView time1Label,
            TextView time1Value, LinearLayout time2, TextView time2Label, TextView time2Value,
            LinearLayout times) {
        this.root = root;
        this.chart = chart;
        this.clock = clock;
        this.name = name;
        this.playButton = playButton;
        this.result = result;
        this.status = status;
        this.time1Label = time1Label;
        this.time1Value = time1Value;
        this.time2 = time2;
        this.time2Label = time2Label;
        this.time2Value = time2Value;
        this.times = times;
    }
}
