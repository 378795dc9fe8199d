/*
 * Holds the views of the bid and win history screen in final fields. The single constructor sets
 * them all once, so a binding never changes which views it points to. fromField and toField are
 * nested bindings rather than single views.
 */
package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnonix.ui.widget.Banner;
import com.belnonix.ui.widget.SegmentedTabs;
import com.belnonix.ui.widget.StateLayout;

/** Views of home_win_history, the bid and win history screen. */
public final class HomeHistoryBinding {
    public final LinearLayout root;
    public final Banner banner;
    /**
     * A FilterFieldBinding, so its own views are reached through it, not directly from this
     * binding.
     */
    public final FilterFieldBinding fromField;
    public final RecyclerView list;
    public final Button next;
    public final TextView pageText;
    public final LinearLayout pager;
    public final Button prev;
    public final SwipeRefreshLayout pull;
    public final StateLayout state;
    public final SegmentedTabs tabs;
    public final FilterFieldBinding toField;

    /**
     * Arguments come in alphabetical order of field name, after root, not in screen order.
     * Swapping the two Buttons or the two FilterFieldBindings would still compile, so callers must
     * match them by position with care.
     */
    public HomeHistoryBinding(LinearLayout root, Banner banner, FilterFieldBinding fromField, RecyclerView list,
                              Button next, TextView pageText, LinearLayout pager, Button prev,
                              SwipeRefreshLayout pull, StateLayout state, SegmentedTabs tabs,
                              FilterFieldBinding toField) {
        this.root = root;
        this.banner = banner;
        this.fromField = fromField;
        this.list = list;
        this.next = next;
        this.pageText = pageText;
        this.pager = pager;
        this.prev = prev;
        this.pull = pull;
        this.state = state;
        this.tabs = tabs;
        this.toField = toField;
    }
}
