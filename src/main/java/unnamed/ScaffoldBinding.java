/*
 * Gathers the shell screen's views into final fields, filled once by the constructor, so screen
 * code reaches each view through this object instead of looking it up by id. Each of the five
 * bottom tabs has the same shape: a LinearLayout container, an ImageView icon and a TextView
 * label, named by one pattern such as navFundsView, navFundsIconView and navFundsLabelView.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.belnonix.ui.widget.BalancePill;

/**
 * Views of scaffold_tab: header, drawer panel (drawerPanel), hero slot, body and the five bottom
 * tabs.
 */
public final class ScaffoldBinding {
    public final DrawerLayout root;
    /**
     * ScaffoldAction kind 1, the balance pill's action, reaches the Funds screen through
     * switchTab(4).
     */
    public final BalancePill balanceView;
    public final ImageView brandView;
    public final FrameLayout contentView;
    /**
     * ScaffoldAction kind 0 opens the drawer through this field with GravityCompat.START, after
     * checking the fragment's binding is not null; root has the same type but is a separate field.
     */
    public final DrawerLayout drawerLayout;
    /**
     * A nested binding, not a view: the drawer panel's own views are reached through it.
     */
    public final ErrorViewBinding drawerPanel;
    public final FrameLayout heroView;
    /**
     * The header button whose action, ScaffoldAction kind 0, opens the drawer.
     */
    public final ImageButton menuButton;
    public final LinearLayout navFundsView;
    public final ImageView navFundsIconView;
    public final TextView navFundsLabelView;
    public final LinearLayout navHistoryView;
    public final ImageView navHistoryIconView;
    public final TextView navHistoryLabelView;
    public final LinearLayout navHomeView;
    public final ImageView navHomeIconView;
    public final TextView navHomeLabelView;
    public final LinearLayout navPassbookView;
    public final ImageView navPassbookIconView;
    public final TextView navPassbookLabelView;
    public final LinearLayout navSupportView;
    public final ImageView navSupportIconView;
    public final TextView navSupportLabelView;
    public final TextView titleView;

    /**
     * Twenty-four parameters, many of the same view type, assigned field for field; a swapped pair
     * of arguments compiles and wires the wrong view.
     */
    public ScaffoldBinding(DrawerLayout root, BalancePill balanceView, ImageView brandView,
            FrameLayout contentView, DrawerLayout drawerLayout, ErrorViewBinding drawerPanel,
            FrameLayout heroView, ImageButton menuButton, LinearLayout navFundsView,
            ImageView navFundsIconView, TextView navFundsLabelView, LinearLayout navHistoryView,
            ImageView navHistoryIconView, TextView navHistoryLabelView, LinearLayout navHomeView,
            ImageView navHomeIconView, TextView navHomeLabelView, LinearLayout navPassbookView,
            ImageView navPassbookIconView, TextView navPassbookLabelView,
            LinearLayout navSupportView, ImageView navSupportIconView,
            TextView navSupportLabelView, TextView titleView) {
        this.root = root;
        this.balanceView = balanceView;
        this.brandView = brandView;
        this.contentView = contentView;
        this.drawerLayout = drawerLayout;
        this.drawerPanel = drawerPanel;
        this.heroView = heroView;
        this.menuButton = menuButton;
        this.navFundsView = navFundsView;
        this.navFundsIconView = navFundsIconView;
        this.navFundsLabelView = navFundsLabelView;
        this.navHistoryView = navHistoryView;
        this.navHistoryIconView = navHistoryIconView;
        this.navHistoryLabelView = navHistoryLabelView;
        this.navHomeView = navHomeView;
        this.navHomeIconView = navHomeIconView;
        this.navHomeLabelView = navHomeLabelView;
        this.navPassbookView = navPassbookView;
        this.navPassbookIconView = navPassbookIconView;
        this.navPassbookLabelView = navPassbookLabelView;
        this.navSupportView = navSupportView;
        this.navSupportIconView = navSupportIconView;
        this.navSupportLabelView = navSupportLabelView;
        this.titleView = titleView;
    }
}
