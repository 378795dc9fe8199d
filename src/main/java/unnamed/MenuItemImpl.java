/*
 * Keeps one menu item's state in public fields that the MenuItem setters fill and the getters read
 * back, each setter returning this so calls can be chained. The checkable, checked, hidden and
 * enabled flags share the single int order and are changed only through setState, which sets or
 * clears one bit. The resource-id setters for title and icon resolve through context, so context
 * must be assigned before they are called. Action views and action providers are not supported:
 * their setters throw, and their getters report none.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/**
 * A stand-alone menu item (no menu behind it), such as a toolbar's navigation item. flags and
 * extraFlags are the numeric and alphabetic shortcut modifiers; order holds the item's state bits
 * (1 checkable, 2 checked, 8 hidden, 16 enabled).
 */
public final class MenuItemImpl implements MenuItem {
    public int flags;
    public int extraFlags;
    public Drawable icon;
    public ColorStateList iconTint;
    public boolean iconTintEnabled;
    public boolean iconTintModeSet;
    public int order;
    public Context context;
    public CharSequence title;
    public CharSequence titleCondensed;
    public Intent intent;
    public char numericShortcut;
    public char alphabeticShortcut;
    public MenuItem.OnMenuItemClickListener clickListener;

    /**
     * Sets the bit when on is true and clears it otherwise, leaving the other bits alone; for
     * example, order 0 becomes 1 after setCheckable(true), 3 after setChecked(true), then 2 after
     * setCheckable(false).
     */
    private MenuItem setState(int bit, boolean on) {
        order = on ? order | bit : order & ~bit;
        return this;
    }

    /**
     * Every instance reports the home id, whatever was set on it.
     */
    @Override public int getItemId() { return android.R.id.home; }
    @Override public int getGroupId() { return 0; }
    /**
     * Always 0; the order field holds state bits, not a sort position.
     */
    @Override public int getOrder() { return 0; }
    @Override public MenuItem setTitle(CharSequence title) { this.title = title; return this; }
    /**
     * Looks the string up through context, so context must be non-null here.
     */
    @Override public MenuItem setTitle(int title) { this.title = context.getResources().getString(title); return this; }
    @Override public CharSequence getTitle() { return title; }
    @Override public MenuItem setTitleCondensed(CharSequence title) { titleCondensed = title; return this; }
    /**
     * With no condensed title set, the full title is returned instead.
     */
    @Override public CharSequence getTitleCondensed() { return titleCondensed != null ? titleCondensed : title; }
    @Override public MenuItem setIcon(Drawable icon) { this.icon = icon; return this; }
    @Override public MenuItem setIcon(int iconRes) { icon = context.getDrawable(iconRes); return this; }
    @Override public Drawable getIcon() { return icon; }
    @Override public MenuItem setIconTintList(ColorStateList tint) { iconTint = tint; iconTintEnabled = true; return this; }
    @Override public ColorStateList getIconTintList() { return iconTint; }
    @Override public MenuItem setIntent(Intent intent) { this.intent = intent; return this; }
    @Override public Intent getIntent() { return intent; }
    /**
     * The letter is stored in lower case, so 'A' is kept and returned as 'a'.
     */
    @Override public MenuItem setShortcut(char numericChar, char alphaChar) { numericShortcut = numericChar; alphabeticShortcut = Character.toLowerCase(alphaChar); return this; }
    @Override public MenuItem setNumericShortcut(char numericChar) { numericShortcut = numericChar; return this; }
    @Override public char getNumericShortcut() { return numericShortcut; }
    /**
     * No setter here changes the modifiers; they come only from the flags and extraFlags fields.
     */
    @Override public int getNumericModifiers() { return flags; }
    @Override public MenuItem setAlphabeticShortcut(char alphaChar) { alphabeticShortcut = Character.toLowerCase(alphaChar); return this; }
    @Override public char getAlphabeticShortcut() { return alphabeticShortcut; }
    @Override public int getAlphabeticModifiers() { return extraFlags; }
    @Override public MenuItem setCheckable(boolean checkable) { return setState(1, checkable); }
    @Override public boolean isCheckable() { return (order & 1) != 0; }
    @Override public MenuItem setChecked(boolean checked) { return setState(2, checked); }
    @Override public boolean isChecked() { return (order & 2) != 0; }
    /**
     * Bit 8 is inverted: it is set when the item is hidden, so a new item with order 0 is visible.
     */
    @Override public MenuItem setVisible(boolean visible) { return setState(8, !visible); }
    @Override public boolean isVisible() { return (order & 8) == 0; }
    /**
     * Bit 16 is set when enabled, so a new item with order 0 reports disabled until
     * setEnabled(true) is called.
     */
    @Override public MenuItem setEnabled(boolean enabled) { return setState(16, enabled); }
    @Override public boolean isEnabled() { return (order & 16) != 0; }
    @Override public boolean hasSubMenu() { return false; }
    @Override public SubMenu getSubMenu() { return null; }
    @Override public MenuItem setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener listener) { clickListener = listener; return this; }
    @Override public ContextMenu.ContextMenuInfo getMenuInfo() { return null; }
    @Override public void setShowAsAction(int actionEnum) { }
    @Override public MenuItem setShowAsActionFlags(int actionEnum) { return this; }
    /**
     * Action views cannot be attached; getActionView stays null.
     */
    @Override public MenuItem setActionView(View view) { throw new UnsupportedOperationException(); }
    @Override public MenuItem setActionView(int resId) { throw new UnsupportedOperationException(); }
    @Override public View getActionView() { return null; }
    @Override public MenuItem setActionProvider(ActionProvider actionProvider) { throw new UnsupportedOperationException(); }
    @Override public ActionProvider getActionProvider() { return null; }
    @Override public boolean expandActionView() { return false; }
    @Override public boolean collapseActionView() { return false; }
    @Override public boolean isActionViewExpanded() { return false; }
    @Override public MenuItem setOnActionExpandListener(MenuItem.OnActionExpandListener listener) { return this; }
}
