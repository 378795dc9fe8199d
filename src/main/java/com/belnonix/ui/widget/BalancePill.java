/*
 * Shows the AppState balance as a formatted rupee string in a clickable pill and keeps it current.
 * The constructor inflates the layout, picks hero or normal colours and background from an XML
 * flag, and fills in the amount at once. Attaching to a window registers the pill as a balance
 * listener and refreshes it, and detaching unregisters it, so onBalanceChanged only arrives while
 * the pill is attached.
 */
package com.belnonix.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonix.R;

import unnamed.AppState;
import unnamed.AttrSets;
import unnamed.BalanceListener;
import unnamed.Formats;
import unnamed.Navigator;

/**
 * Tappable wallet entry showing the current balance, live-bound to {@code AppState}.
 * Uses the chip background by default or the glass background when placed on a hero.
 */
public final class BalancePill extends LinearLayout implements BalanceListener {

    public final TextView amountText;

    public BalancePill(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        View.inflate(context, R.layout.view_balance_pill, this);
        amountText = findViewById(R.id.pill_amount);
        ImageView icon = findViewById(R.id.pill_icon);

        boolean onHero = false;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, AttrSets.BALANCE_PILL);
            // Index 0 of AttrSets.BALANCE_PILL is the hero flag; it stays false when no attributes
            // are given or the attribute is unset.
            onHero = a.getBoolean(0, false);
            a.recycle();
        }

        // One colour serves both the amount text and the tinted icon, so the two always match the
        // chosen background.
        int contentColor = onHero
                ? context.getColor(R.color.on_brand)
                : context.getColor(R.color.ink);
        amountText.setTextColor(contentColor);
        Navigator.tint(icon, contentColor);
        setBackgroundResource(onHero ? R.drawable.bg_pill_glass : R.drawable.bg_chip);

        int padH = Navigator.dp(context, 12.0f);
        setPadding(padH, Navigator.dp(context, 7.0f), padH, Navigator.dp(context, 7.0f));
        setClickable(true);
        setContentDescription(context.getString(R.string.tab_passbook));

        refreshAmount();
    }

    public final void refreshAmount() {
        String amount = getContext().getString(
                R.string.rupee_amount, Formats.format(AppState.INSTANCE.getBalance()));
        amountText.setText(amount);
    }

    @Override
    public final void onBalanceChanged() {
        refreshAmount();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        AppState.INSTANCE.addListener(this);
        // Refreshing here picks up any balance change made while the pill was detached and not
        // listening.
        refreshAmount();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Undoes the addListener in onAttachedToWindow, so a detached pill stops receiving balance
        // updates.
        AppState.INSTANCE.removeListener(this);
        super.onDetachedFromWindow();
    }
}
