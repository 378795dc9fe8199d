/*
 * References to the toggle's views: two mirrored options, each with a container layout, radio
 * image, label and count. Only the open side has a note view.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The open/close session toggle of bid_header. */
public final class SessionBinding {
    public final LinearLayout root;
    public final TextView closeCount;
    public final TextView closeLabel;
    public final LinearLayout closeOption;
    public final ImageView closeRadio;
    public final TextView openCount;
    public final TextView openLabel;
    public final TextView openNote;
    public final LinearLayout openOption;
    public final ImageView openRadio;

    /**
     * Ten parameters after root, several of the same type, in alphabetical close-then-open order;
     * a swapped argument still compiles but wires the wrong view.
     */
    public SessionBinding(LinearLayout root, TextView closeCount, TextView closeLabel, LinearLayout closeOption,
            ImageView closeRadio, TextView openCount, TextView openLabel, TextView openNote, LinearLayout openOption,
            ImageView openRadio) {
        this.root = root;
        this.closeCount = closeCount;
        this.closeLabel = closeLabel;
        this.closeOption = closeOption;
        this.closeRadio = closeRadio;
        this.openCount = openCount;
        this.openLabel = openLabel;
        this.openNote = openNote;
        this.openOption = openOption;
        this.openRadio = openRadio;
    }
}
