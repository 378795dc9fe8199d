/*
 * Builds the common dashboard screen: onCreateView inflates a drawer layout and checks and binds
 * every required view. It then fills in the header, the five bottom tabs, the drawer menu and the
 * subclass body. Subclasses supply getCurrentTab and createContentView, and may add a hero view or
 * a banner title. setupTab marks the current tab and gives each tab a ClickAction carrying its
 * number; switchTab chooses the next fragment and the navigation kind from the target and current
 * tabs. The binding is set by a successful onCreateView and cleared in onDestroyView, and
 * closeDrawerIfOpen does nothing while it is null.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.belnonix.R;
import com.belnonix.ui.widget.BalancePill;

// Shared scaffold (drawer + bottom nav + body) for the dashboard
// tabs. Subclasses provide the body content and say which tab they are.
public abstract class ScaffoldTabFragment extends FullScreenFragment {

    /**
     * Value 0 matches none of the five tab numbers below, so a subclass that returns it has all
     * tabs drawn inactive.
     */
    public static final int TAB_NONE = 0;

    /**
     * setupTab and switchTab compare these numbers 1 to 5 with getCurrentTab; HOME (3) also
     * decides the navigation kind in switchTab.
     */
    private static final int TAB_HISTORY = 1;
    private static final int TAB_PASSBOOK = 2;
    private static final int TAB_HOME = 3;
    private static final int TAB_FUNDS = 4;
    private static final int TAB_SUPPORT = 5;

    /**
     * Null until a successful onCreateView and set back to null in onDestroyView; a failed view
     * lookup never assigns it.
     */
    public ScaffoldBinding binding;

    @Override
    public final void installPlugins() {
        // The parent installs its plugins first; this method is final, so subclasses cannot change
        // the three added here.
        super.installPlugins();
        addPlugins(
                new LoadingState((byte) 1),
                new Logger2((byte) 14),
                new Logger2((byte) 15));
    }

    /** Which tab this fragment represents. */
    public abstract int getCurrentTab();

    /** Builds this tab's body. */
    public abstract View createContentView(LayoutInflater inflater, ViewGroup parent);

    /** Optional view shown in the hero container when non-null. */
    public View createExtraView(LayoutInflater inflater, ViewGroup parent) {
        // The default null leaves the hero container as laid out, because onCreateView adds a view
        // and shows the container only when one is returned.
        return null;
    }

    /** Non-null text replaces the brand logo with a page title. */
    public String getBannerText() {
        // The default null keeps the brand image visible and the title as laid out.
        return null;
    }

    @Override
    public final boolean closeDrawerIfOpen() {
        // Copied to a local so the null check and the drawer lookup both use the same binding.
        ScaffoldBinding binding = this.binding;
        if (binding != null) {
            View drawer = binding.drawerLayout.findViewById(R.id.drawer_panel);
            // A missing drawer panel counts as closed, so isDrawerOpen is never called with null.
            if (drawer != null ? binding.drawerLayout.isDrawerOpen(drawer) : false) {
                this.binding.drawerLayout.closeDrawers();
                // True only when the panel was found open and closeDrawers was called; a null
                // binding, a missing panel or a closed panel all give false.
                return true;
            }
        }
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to container; this root is the DrawerLayout that is returned
        // at the end.
        View root = inflater.inflate(R.layout.scaffold_tab, container, false);
        // Looks up every view of the layout; a missing one is reported and nothing is returned.
        int missingId;
        // missingId is set before each root-level lookup, so any break out of this block reports
        // the exact id that was not found in the shared message after the block.
        bind: {
            missingId = R.id.balance;
            BalancePill balanceView = (BalancePill) ViewFinder.findView(root, R.id.balance);
            if (balanceView == null) {
                break bind;
            }
            missingId = R.id.bottom_bar;
            if ((LinearLayout) ViewFinder.findView(root, R.id.bottom_bar) == null) {
                break bind;
            }
            missingId = R.id.brand;
            ImageView brandView = (ImageView) ViewFinder.findView(root, R.id.brand);
            if (brandView == null) {
                break bind;
            }
            missingId = R.id.content;
            FrameLayout contentView = (FrameLayout) ViewFinder.findView(root, R.id.content);
            if (contentView == null) {
                break bind;
            }
            // The inflated root is itself the drawer layout; the cast throws ClassCastException if
            // the layout's root is of another type.
            DrawerLayout drawerLayout = (DrawerLayout) root;
            missingId = R.id.drawer_panel;
            View drawerView = ViewFinder.findView(root, R.id.drawer_panel);
            if (drawerView == null) {
                break bind;
            }
            // Views inside the drawer panel are looked up under drawerView, and each one fails at
            // once with its own message rather than breaking out to the shared one.
            int panelMissingId = R.id.drawer_avatar;
            TextView drawerAvatarView = (TextView) ViewFinder.findView(drawerView, R.id.drawer_avatar);
            if (drawerAvatarView == null) {
                Logger2.fail("Missing required view with ID: "
                        .concat(drawerView.getResources().getResourceName(panelMissingId)));
                return null;
            }
            panelMissingId = R.id.drawer_close;
            ImageButton drawerCloseButton = (ImageButton) ViewFinder.findView(drawerView, R.id.drawer_close);
            if (drawerCloseButton == null) {
                Logger2.fail("Missing required view with ID: "
                        .concat(drawerView.getResources().getResourceName(panelMissingId)));
                return null;
            }
            panelMissingId = R.id.drawer_list;
            LinearLayout drawerListView = (LinearLayout) ViewFinder.findView(drawerView, R.id.drawer_list);
            if (drawerListView == null) {
                Logger2.fail("Missing required view with ID: "
                        .concat(drawerView.getResources().getResourceName(panelMissingId)));
                return null;
            }
            panelMissingId = R.id.drawer_mobile;
            TextView drawerMobileView = (TextView) ViewFinder.findView(drawerView, R.id.drawer_mobile);
            if (drawerMobileView == null) {
                Logger2.fail("Missing required view with ID: "
                        .concat(drawerView.getResources().getResourceName(panelMissingId)));
                return null;
            }
            panelMissingId = R.id.drawer_name;
            TextView drawerNameView = (TextView) ViewFinder.findView(drawerView, R.id.drawer_name);
            if (drawerNameView == null) {
                Logger2.fail("Missing required view with ID: "
                        .concat(drawerView.getResources().getResourceName(panelMissingId)));
                return null;
            }
            panelMissingId = R.id.drawer_version;
            TextView drawerVersionView = (TextView) ViewFinder.findView(drawerView, R.id.drawer_version);
            if (drawerVersionView == null) {
                Logger2.fail("Missing required view with ID: "
                        .concat(drawerView.getResources().getResourceName(panelMissingId)));
                return null;
            }
            LinearLayout drawerRoot = (LinearLayout) drawerView;
            // The six panel views are grouped into an ErrorViewBinding, which ScaffoldBinding
            // takes as its drawer panel.
            ErrorViewBinding drawerPanel = new ErrorViewBinding(drawerAvatarView, drawerCloseButton,
                    drawerListView, drawerMobileView, drawerNameView, drawerVersionView);
            // The header, like the bottom bar, is only checked for presence; neither view is kept
            // in the binding.
            missingId = R.id.header;
            if ((LinearLayout) ViewFinder.findView(root, R.id.header) == null) {
                break bind;
            }
            missingId = R.id.hero;
            FrameLayout heroView = (FrameLayout) ViewFinder.findView(root, R.id.hero);
            if (heroView == null) {
                break bind;
            }
            missingId = R.id.menu;
            ImageButton menuButton = (ImageButton) ViewFinder.findView(root, R.id.menu);
            if (menuButton == null) {
                break bind;
            }
            missingId = R.id.nav_funds;
            LinearLayout navFundsView = (LinearLayout) ViewFinder.findView(root, R.id.nav_funds);
            if (navFundsView == null) {
                break bind;
            }
            missingId = R.id.nav_funds_icon;
            ImageView navFundsIconView = (ImageView) ViewFinder.findView(root, R.id.nav_funds_icon);
            if (navFundsIconView == null) {
                break bind;
            }
            missingId = R.id.nav_funds_label;
            TextView navFundsLabelView = (TextView) ViewFinder.findView(root, R.id.nav_funds_label);
            if (navFundsLabelView == null) {
                break bind;
            }
            missingId = R.id.nav_history;
            LinearLayout navHistoryView = (LinearLayout) ViewFinder.findView(root, R.id.nav_history);
            if (navHistoryView == null) {
                break bind;
            }
            missingId = R.id.nav_history_icon;
            ImageView navHistoryIconView = (ImageView) ViewFinder.findView(root, R.id.nav_history_icon);
            if (navHistoryIconView == null) {
                break bind;
            }
            missingId = R.id.nav_history_label;
            TextView navHistoryLabelView = (TextView) ViewFinder.findView(root, R.id.nav_history_label);
            if (navHistoryLabelView == null) {
                break bind;
            }
            missingId = R.id.nav_home;
            LinearLayout navHomeView = (LinearLayout) ViewFinder.findView(root, R.id.nav_home);
            if (navHomeView == null) {
                break bind;
            }
            missingId = R.id.nav_home_icon;
            ImageView navHomeIconView = (ImageView) ViewFinder.findView(root, R.id.nav_home_icon);
            if (navHomeIconView == null) {
                break bind;
            }
            missingId = R.id.nav_home_label;
            TextView navHomeLabelView = (TextView) ViewFinder.findView(root, R.id.nav_home_label);
            if (navHomeLabelView == null) {
                break bind;
            }
            missingId = R.id.nav_passbook;
            LinearLayout navPassbookView = (LinearLayout) ViewFinder.findView(root, R.id.nav_passbook);
            if (navPassbookView == null) {
                break bind;
            }
            missingId = R.id.nav_passbook_icon;
            ImageView navPassbookIconView = (ImageView) ViewFinder.findView(root, R.id.nav_passbook_icon);
            if (navPassbookIconView == null) {
                break bind;
            }
            missingId = R.id.nav_passbook_label;
            TextView navPassbookLabelView = (TextView) ViewFinder.findView(root, R.id.nav_passbook_label);
            if (navPassbookLabelView == null) {
                break bind;
            }
            missingId = R.id.nav_support;
            LinearLayout navSupportView = (LinearLayout) ViewFinder.findView(root, R.id.nav_support);
            if (navSupportView == null) {
                break bind;
            }
            missingId = R.id.nav_support_icon;
            ImageView navSupportIconView = (ImageView) ViewFinder.findView(root, R.id.nav_support_icon);
            if (navSupportIconView == null) {
                break bind;
            }
            missingId = R.id.nav_support_label;
            TextView navSupportLabelView = (TextView) ViewFinder.findView(root, R.id.nav_support_label);
            if (navSupportLabelView == null) {
                break bind;
            }
            missingId = R.id.title;
            TextView titleView = (TextView) ViewFinder.findView(root, R.id.title);
            if (titleView == null) {
                break bind;
            }
            // drawerLayout fills two slots of the binding, because the inflated root is the drawer
            // layout.
            binding = new ScaffoldBinding(drawerLayout, balanceView, brandView, contentView,
                    drawerLayout, drawerPanel, heroView, menuButton, navFundsView,
                    navFundsIconView, navFundsLabelView, navHistoryView, navHistoryIconView,
                    navHistoryLabelView, navHomeView, navHomeIconView, navHomeLabelView,
                    navPassbookView, navPassbookIconView, navPassbookLabelView,
                    navSupportView, navSupportIconView, navSupportLabelView, titleView);

            // Any non-null banner, even an empty string, hides the brand image and shows the title
            // with that text.
            String banner = getBannerText();
            if (banner != null) {
                binding.brandView.setVisibility(View.GONE);
                binding.titleView.setVisibility(View.VISIBLE);
                binding.titleView.setText(banner);
            }
            // The menu button and the balance pill both get a ScaffoldAction on this fragment,
            // told apart by codes 0 and 1.
            Navigator.bindClick(binding.menuButton, new ScaffoldAction(this, (byte) 0));
            Navigator.bindClick(binding.balanceView, new ScaffoldAction(this, (byte) 1));

            // Read once and passed to every setupTab call, so all five tabs compare against the
            // same value; for example, a subclass returning 4 draws only the funds tab with the
            // filled icon and the ink colour.
            int currentTab = getCurrentTab();
            setupTab(binding.navHistoryView, binding.navHistoryIconView, binding.navHistoryLabelView,
                    TAB_HISTORY, currentTab, R.drawable.ic_nav_history, R.drawable.ic_nav_history_filled);
            setupTab(binding.navPassbookView, binding.navPassbookIconView, binding.navPassbookLabelView,
                    TAB_PASSBOOK, currentTab, R.drawable.ic_nav_passbook, R.drawable.ic_nav_passbook_filled);
            setupTab(binding.navHomeView, binding.navHomeIconView, binding.navHomeLabelView,
                    TAB_HOME, currentTab, R.drawable.ic_nav_home, R.drawable.ic_nav_home_filled);
            setupTab(binding.navFundsView, binding.navFundsIconView, binding.navFundsLabelView,
                    TAB_FUNDS, currentTab, R.drawable.ic_nav_funds, R.drawable.ic_nav_funds_filled);
            setupTab(binding.navSupportView, binding.navSupportIconView, binding.navSupportLabelView,
                    TAB_SUPPORT, currentTab, R.drawable.ic_nav_support, R.drawable.ic_nav_support_filled);

            ErrorViewBinding drawer = binding.drawerPanel;
            // One close action is shared by the drawer's close button and by every menu entry that
            // wraps it.
            ScaffoldAction closeDrawer = new ScaffoldAction(this, (byte) 2);
            Context context = requireContext();
            // Name and mobile may each be null or empty, and then show as "Not set"; the avatar
            // text comes from Formats.formatName whatever name holds, and a non-empty mobile gets
            // the +91 prefix with a non-breaking space.
            String name = AppState.current.getUserName();
            String mobile = AppState.current.getMobile();
            ((TextView) drawer.avatarView).setText(Formats.formatName(name));
            ((TextView) drawer.nameView).setText(name == null || name.isEmpty() ? "Not set" : name);
            ((TextView) drawer.mobileView).setText(mobile != null && !mobile.isEmpty() ? "+91\u00A0" + mobile : "Not set");
            ((TextView) drawer.versionView).setText(context.getString(R.string.version_fmt, "1.0.9"));
            Navigator.bindClick((ImageButton) drawer.closeButton, closeDrawer);

            // Rows are added in this order: profile, change PIN, charts, notifications, how to
            // play, game rates, settings and share, then the divider, then logout.
            LayoutInflater menuInflater = LayoutInflater.from(context);
            LinearLayout menuList = (LinearLayout) drawer.listView;
            // Action codes are counted per class, so MenuAction 0 and ContextMenuAction 0 stand
            // for different entries; the ContextMenuAction entries also receive the Context.
            MenuBuilder.addDrawerItem(menuInflater, menuList, R.drawable.ic_user, R.string.menu_profile,
                    new MenuAction(closeDrawer, (byte) 0));
            MenuBuilder.addDrawerItem(menuInflater, menuList, R.drawable.ic_lock, R.string.menu_change_pin,
                    new MenuAction(closeDrawer, (byte) 1));
            MenuBuilder.addDrawerItem(menuInflater, menuList, R.drawable.ic_chart, R.string.menu_charts,
                    new MenuAction(closeDrawer, (byte) 2));
            MenuBuilder.addDrawerItem(menuInflater, menuList, R.drawable.ic_bell, R.string.menu_notifications,
                    new ContextMenuAction(closeDrawer, context, (byte) 0));
            MenuBuilder.addDrawerItem(menuInflater, menuList, R.drawable.ic_howto, R.string.menu_how_to_play,
                    new MenuAction(closeDrawer, (byte) 3));
            MenuBuilder.addDrawerItem(menuInflater, menuList, R.drawable.ic_rates, R.string.menu_game_rates,
                    new MenuAction(closeDrawer, (byte) 4));
            MenuBuilder.addDrawerItem(menuInflater, menuList, R.drawable.ic_settings, R.string.menu_settings,
                    new MenuAction(closeDrawer, (byte) 5));
            MenuBuilder.addDrawerItem(menuInflater, menuList, R.drawable.ic_share, R.string.menu_share,
                    new ContextMenuAction(closeDrawer, context, (byte) 1));

            // Thin divider line before the logout entry.
            View divider = new View(context);
            divider.setBackgroundResource(R.color.line);
            int dividerHeight = Navigator.dpToPx(context, 1.0F);
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dividerHeight);
            // 12 dp on the left and right insets the divider from the list edges, and 8 dp above
            // and below separates it from the neighbouring rows.
            params.setMargins(Navigator.dpToPx(context, 12.0F),
                    Navigator.dpToPx(context, 8.0F),
                    Navigator.dpToPx(context, 12.0F),
                    Navigator.dpToPx(context, 8.0F));
            menuList.addView(divider, params);
            MenuBuilder.addDrawerItem(menuInflater, menuList, R.drawable.ic_logout, R.string.menu_logout,
                    new ContextMenuAction(closeDrawer, context, (byte) 2));

            // The subclass body is built with the content frame as its parent and then added to
            // it, so createContentView must not attach it itself; addView throws for a view that
            // already has a parent.
            binding.contentView.addView(createContentView(inflater, binding.contentView));
            View extra = createExtraView(inflater, binding.heroView);
            // The hero container is made visible only when the subclass supplies a view.
            if (extra != null) {
                binding.heroView.addView(extra);
                binding.heroView.setVisibility(View.VISIBLE);
            }
            InsetPaddingHelper.applyInsetBase(binding.root);
            return binding.root;
        }
        // Reached only through a break from the block above, so missingId names the lookup that
        // failed; for example, an absent R.id.hero gives a message ending in the hero resource
        // name. No view is returned.
        Logger2.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        return null;
    }

    public final void setupTab(View tabView, ImageView iconView, TextView labelView,
                               int tab, int currentTab, int inactiveIcon, int activeIcon) {
        // A tab is active only when its number equals currentTab; an active tab gets the filled
        // icon, the ink colour and the selected state, and the others get the inactive icon and
        // muted ink.
        boolean active = tab == currentTab;
        iconView.setImageResource(active ? activeIcon : inactiveIcon);
        int color = requireContext().getColor(active ? R.color.ink : R.color.ink_muted);
        // One colour tints both the icon and the label so they always match.
        Navigator.tintImage(iconView, color);
        labelView.setTextColor(color);
        tabView.setSelected(active);
        // Every tab, the current one included, gets a ClickAction with its own number and action
        // code 3.
        tabView.setOnClickListener(new ClickAction(this, tab, (byte) 3));
    }

    public final void switchTab(int tab) {
        // Choosing the current tab again returns early, so no duplicate fragment is created.
        int currentTab = getCurrentTab();
        if (tab == currentTab) {
            return;
        }
        ScaffoldTabFragment fragment;
        // The fragment class comes from Strings.tabKind, not from the tab number directly; kinds
        // 0, 1, 3 and 4 each pick a fixed fragment, and any other kind, 2 included, gives
        // DefaultTabFragment.
        switch (Strings.tabKind(tab)) {
            case 0:
                fragment = new HistoryFragment();
                break;
            case 1:
                fragment = new FeedFragment();
                break;
            case 3:
                fragment = new HomeFragment();
                break;
            case 4:
                fragment = new WalletSupportFragment();
                break;
            default:
                fragment = new DefaultTabFragment();
                break;
        }
        // Going to HOME (3) makes the new fragment the root, leaving HOME replaces from the root,
        // and moving between two other tabs pushes; for example, 3 to 1 uses replaceFromRoot and 1
        // to 2 uses push.
        if (tab == TAB_HOME) {
            Navigator.setRoot(fragment);
        } else if (currentTab == TAB_HOME) {
            Navigator.replaceFromRoot(fragment);
        } else {
            Navigator.push(fragment);
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent's onDestroyView, so later calls such as closeDrawerIfOpen see
        // null instead of views from the destroyed hierarchy.
        binding = null;
        super.onDestroyView();
    }
}
