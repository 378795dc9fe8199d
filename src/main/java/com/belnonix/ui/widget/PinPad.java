package com.belnonix.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonix.R;

import unnamed.ClickAdapter;
import unnamed.FeedbackUtils;
import unnamed.PinCompleteListener;
import unnamed.ResetAction;

/**
 * Numeric keypad above a row of {@link PinBoxes}. Keys are the clickable children of the
 * grid that carry a non-empty String tag. On a rejected PIN call {@link #showError}:
 * vibrate, red boxes, an inline error and a short shake, then the PIN is cleared.
 */
public final class PinPad extends LinearLayout {

    public final PinBoxes boxes;
    public final TextView errorView;
    public final StringBuilder entered = new StringBuilder();
    public PinCompleteListener onComplete;
    public boolean busy;

    public PinPad(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        View.inflate(context, R.layout.view_pin_pad, this);
        boxes = findViewById(R.id.pad_boxes);
        errorView = findViewById(R.id.pad_error);

        ViewGroup grid = findViewById(R.id.pad_grid);
        bindKeys(grid);
    }

    public void setMasked(boolean masked) {
        boxes.setMasked(masked);
    }

    public void setOnComplete(PinCompleteListener listener) {
        onComplete = listener;
    }

    /**
     * Shows the wrong-PIN state: haptic, red boxes, an inline error, then clears the PIN.
     */
    public final void showError(String message) {
        FeedbackUtils.vibrate(getContext());
        boxes.setError(true);
        errorView.setText(message);
        errorView.setVisibility(VISIBLE);
        // Starts the shake with a 45 ms, 14 px slide to the right; ResetAction runs when that
        // slide ends.
        boxes.animate().translationX(14f).setDuration(45L)
                .withEndAction(new ResetAction(this, (byte) 0)).start();
        // Entered digits are cleared immediately, while the animation is still running.
        entered.setLength(0);
        boxes.setValue("");
        // Set again after the boxes are emptied so they keep showing the rejected state.
        boxes.setError(true);
    }

    /** Recursively binds every tagged, clickable key in {@code group}. */
    public final void bindKeys(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            Object tag = child.getTag();
            // A tagged, clickable view is treated as a key and not searched further. Other groups
            // are searched recursively, so keys can sit in nested rows.
            if (tag instanceof String && ((String) tag).length() > 0 && child.isClickable()) {
                String action = (String) tag;
                // The tag string goes to the click handler as the key's action.
                child.setOnClickListener(new ClickAdapter(this, action, (byte) 6));
            } else if (child instanceof ViewGroup) {
                bindKeys((ViewGroup) child);
            }
        }
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
        // Only dims the pad to 60%; the keys themselves are not disabled here.
        setAlpha(busy ? 0.6f : 1f);
    }
}
