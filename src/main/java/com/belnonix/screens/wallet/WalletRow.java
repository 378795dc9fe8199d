/*
 * A clickable wallet row that sets its own orientation, vertical centering, ripple background,
 * 68dp minimum height and padding, then inflates the icon, title and subtitle children. When XML
 * attributes are given, it reads src, title and subtitle from them. Its content description joins
 * the title and subtitle so the row is read as one item, and it is refreshed after inflation and
 * whenever the subtitle changes.
 */
package com.belnonix.screens.wallet;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonix.R;

import java.util.Arrays;

import unnamed.Navigator;

/**
 * One row on the wallet screens: an icon, a title and an optional
 * description beneath it.
 */
public final class WalletRow extends LinearLayout {
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;

    public WalletRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.bg_card_ripple);
        setClickable(true);
        setFocusable(true);
        // All sizes are in dp and converted to pixels for the current context.
        setMinimumHeight(Navigator.dpToPx(context, 68.0F));
        setPadding(
                Navigator.dpToPx(context, 14.0F),
                Navigator.dpToPx(context, 12.0F),
                Navigator.dpToPx(context, 12.0F),
                Navigator.dpToPx(context, 12.0F));
        View.inflate(context, R.layout.wallet_view_row, this);

        icon = (ImageView) findViewById(R.id.row_icon);
        title = (TextView) findViewById(R.id.row_title);
        subtitle = (TextView) findViewById(R.id.row_subtitle);

        if (attrs != null) {
            int[] ids = {
                    android.R.attr.src,
                    R.attr.subtitle,
                    R.attr.title,
            };
            // obtainStyledAttributes needs the attribute ids sorted.
            Arrays.sort(ids);
            TypedArray styled = context.obtainStyledAttributes(attrs, ids);
            // binarySearch finds each attribute's position in the sorted array, which is its index
            // in the TypedArray.
            title.setText(styled.getString(Arrays.binarySearch(ids, R.attr.title)));
            setSubtitle(styled.getString(Arrays.binarySearch(ids, R.attr.subtitle)));
            // Zero means no src was given, so the icon keeps whatever the inflated layout set.
            int iconRes = styled.getResourceId(Arrays.binarySearch(ids, android.R.attr.src), 0);
            if (iconRes != 0) icon.setImageResource(iconRes);
            // The TypedArray is recycled only after all three reads.
            styled.recycle();
        }
    }

    public void setIcon(int imageRes) {
        icon.setImageResource(imageRes);
    }

    public void setTitle(CharSequence text) { title.setText(text); }

    /** The one-line description, hidden when empty. */
    public void setSubtitle(CharSequence text) {
        subtitle.setText(text);
        // A null or empty value hides the subtitle line.
        subtitle.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
        updateContentDescription();
    }

    public void setSubtitleMaxLines(int lines) {
        subtitle.setMaxLines(lines);
    }

    /** TalkBack reads "title, subtitle" so the row announces as one unit. */
    public final void updateContentDescription() {
        CharSequence sub = subtitle.getText();
        // With title "Card" and subtitle "Ends soon" the result is "Card, Ends soon"; with an
        // empty subtitle it is just "Card".
        setContentDescription(sub == null || sub.length() == 0
                ? title.getText()
                : title.getText() + ", " + sub);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // After inflation the description is rebuilt from the title and subtitle as they now
        // stand.
        updateContentDescription();
    }
}
