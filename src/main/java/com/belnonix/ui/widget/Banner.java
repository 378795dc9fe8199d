/*
 * Shows one status message with an icon, text colour and background chosen from an integer role,
 * or hides itself when given nothing to show. The banner starts gone, showMessage fills and
 * reveals it, and hide collapses it again. Its polite live region lets accessibility services
 * announce new messages without interrupting.
 */
package com.belnonix.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonix.R;

import unnamed.Navigator;
import unnamed.Strings;

/**
 * Inline status banner: role-coloured icon and message, announced politely to
 * accessibility services. Hidden until a message is shown.
 */
public final class Banner extends LinearLayout {

    public final ImageView iconView;
    public final TextView textView;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.TOP);
        View.inflate(context, R.layout.view_banner, this);
        iconView = findViewById(R.id.banner_icon);
        textView = findViewById(R.id.banner_text);

        int pad = Navigator.dp(context, 12.0f);
        setPadding(pad, pad, pad, Navigator.dp(context, 8.0f));
        setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
        // Starts collapsed, so no empty banner takes space before the first showMessage.
        setVisibility(GONE);
    }

    /**
     * Shows {@code message} with role {@code role}, or hides the banner when the message is
     * null/empty. Unknown roles fall back to the error treatment.
     */
    public final void showMessage(int role, String message) {
        // Null or empty text is treated as a request to hide, so callers can pass a cleared
        // message directly.
        if (message == null || message.isEmpty()) {
            hide();
            return;
        }
        int textColorRes;
        int iconRes;
        // Strings.kindOf maps the role to a kind that picks the text colour and icon; kinds 1, 2
        // and 3 get the info, check and warning icons, and any other kind gets the error colour
        // with the warning icon.
        switch (Strings.kindOf(role)) {
            case 1:
                textColorRes = R.color.ink_soft;
                iconRes = R.drawable.ic_info;
                break;
            case 2:
                textColorRes = R.color.success;
                iconRes = R.drawable.ic_check_circle;
                break;
            case 3:
                textColorRes = R.color.warning;
                iconRes = R.drawable.ic_warning;
                break;
            default:
                textColorRes = R.color.error;
                iconRes = R.drawable.ic_warning;
                break;
        }
        // The background is keyed on the raw role rather than on kindOf: role 1 uses
        // bg_banner_error, role 3 bg_banner_success, role 4 bg_banner_warning, and every other
        // role, including 2, uses bg_card_red_soft.
        int bg = role == 1
                ? R.drawable.bg_banner_error
                : role == 3
                ? R.drawable.bg_banner_success
                : role == 4
                        ? R.drawable.bg_banner_warning
                        : R.drawable.bg_card_red_soft;
        setBackgroundResource(bg);
        iconView.setImageResource(iconRes);
        Navigator.tint(iconView, getContext().getColor(textColorRes));
        // Role 2 keeps the message in the plain ink colour while the icon still takes the role
        // colour; other roles colour the text like the icon.
        int messageColor = role == 2 ? R.color.ink : textColorRes;
        textView.setTextColor(getContext().getColor(messageColor));
        textView.setText(message);
        setVisibility(VISIBLE);
    }

    public final void hide() {
        setVisibility(GONE);
    }
}
