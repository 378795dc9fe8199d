/*
 * Holds the looked-up views of one of three layouts, and which constructor runs decides the
 * layout: each one sets root and its own group of fields, and every field of the other groups
 * stays null. Callers must read only the group their constructor filled. badge is the one field
 * set by two constructors, the password one and the statement-row one.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnonix.ui.widget.Banner;
import com.belnonix.ui.widget.Field;
import com.belnonix.ui.widget.SegmentedTabs;
import com.belnonix.ui.widget.StateLayout;

/**
 * Views of three layouts, one constructor each: home_content, auth_change_password and
 * wallet_statement_row. The fields of the other layouts stay null.
 */
public final class HomeContentBinding {
    /**
     * The only final field, so every constructor must set it. Its type is View because the roots
     * differ: a LinearLayout for two layouts and a ScrollView for the password screen.
     */
    public final View root;

    /**
     * home_content group, set only by the first constructor.
     */
    public Banner errorNote;
    public RecyclerView list;
    public Banner offlineNote;
    public SwipeRefreshLayout pull;
    public StateLayout state;
    public SegmentedTabs tabs;

    /**
     * auth_change_password group. badge is also set by the wallet_statement_row constructor, so it
     * alone is non-null for two layouts.
     */
    public FrameLayout badge;
    public Banner banner;
    public Field confirm;
    public Field fresh;
    public TextView note;
    public Button submit;

    /**
     * wallet_statement_row group, set only by the third constructor; the row's badge is the shared
     * field above.
     */
    public TextView amount;
    public ImageView badgeIcon;
    public TextView date;
    public TextView status;
    public TextView title;

    /** home_content. */
    public HomeContentBinding(LinearLayout root, Banner errorNote, RecyclerView list,
            Banner offlineNote, SwipeRefreshLayout pull, StateLayout state, SegmentedTabs tabs) {
        this.root = root;
        this.errorNote = errorNote;
        this.list = list;
        this.offlineNote = offlineNote;
        this.pull = pull;
        this.state = state;
        this.tabs = tabs;
    }

    /** auth_change_password. */
    public HomeContentBinding(ScrollView root, FrameLayout badge, Banner banner, Field confirm,
            Field fresh, TextView note, Button submit) {
        this.root = root;
        this.badge = badge;
        this.banner = banner;
        this.confirm = confirm;
        this.fresh = fresh;
        this.note = note;
        this.submit = submit;
    }

    /** wallet_statement_row. */
    public HomeContentBinding(LinearLayout root, TextView amount, FrameLayout badge,
            ImageView badgeIcon, TextView date, TextView status, TextView title) {
        this.root = root;
        this.amount = amount;
        this.badge = badge;
        this.badgeIcon = badgeIcon;
        this.date = date;
        this.status = status;
        this.title = title;
    }
}
