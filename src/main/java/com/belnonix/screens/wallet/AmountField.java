/*
 * A wallet amount field that inflates its layout, binds the box, input, hint and error views, and
 * installs input filters, a focus listener and a text-change dispatcher on the input. hasError
 * ties the error line to the hint: setError hides the hint, setLimitsHint shows it only while no
 * error shows, and clearError shows it again if it has text. The text-changed runnable is only
 * stored here.
 */
package com.belnonix.screens.wallet;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonix.R;

import unnamed.AnalyticsUtil;
import unnamed.ByteBoundFactory;
import unnamed.EditorActionAdapter;
import unnamed.FocusListener;
import unnamed.Navigator;
import unnamed.TextChangeDispatcher;

/**
 * The wallet amount input: the amount box with an error line and an
 * allowed-limits hint under it, the hint hidden while an error shows.
 */
public final class AmountField extends LinearLayout {
    public final LinearLayout box;
    public final EditText input;
    public final TextView hint;
    public final TextView error;
    public boolean hasError;
    public Runnable textChangedListener;

    public AmountField(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        View.inflate(context, R.layout.wallet_view_amount, this);
        box = (LinearLayout) findViewById(R.id.amount_box);
        input = (EditText) findViewById(R.id.amount_input);
        hint = (TextView) findViewById(R.id.amount_hint);
        error = (TextView) findViewById(R.id.amount_error);
        // The filters come from createInputFilters, given a ByteBoundFactory and MAXIMUM_PLACES
        // (7).
        input.setFilters(AnalyticsUtil.createInputFilters(
                new ByteBoundFactory((byte) 18), MAXIMUM_PLACES));
        input.setOnFocusChangeListener(new FocusListener(this, (byte) 0));
        input.addTextChangedListener(new TextChangeDispatcher(this, (byte) 1));
    }

    /** The typed text (never null). */
    public final String getAmount() {
        Editable text = input.getText();
        // A null Editable yields an empty string, so callers never see null.
        return text == null ? "" : text.toString();
    }

    public void setText(String amount) {
        input.setText(amount);
        // Setting text moves the cursor to the end of the new value.
        input.setSelection(input.length());
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        input.setEnabled(enabled);
        // A disabled field fades its box to 0.6 alpha; an enabled one is fully opaque.
        box.setAlpha(enabled ? 1f : 0.6f);
    }

    public void setOnDone(Runnable onDone) {
        // Each call replaces any earlier editor-action listener.
        input.setOnEditorActionListener(new EditorActionAdapter(onDone, (byte) 1));
    }

    public void setOnTextChanged(Runnable listener) {
        textChangedListener = listener;
    }

    /** The allowed-range line under the box (hidden while an error shows). */
    public void setLimitsHint(String range) {
        hint.setText(range);
        // For example, a range set while hasError is true stores the text but stays hidden;
        // clearError later shows it because the text is non-empty.
        boolean show = range != null && !range.isEmpty() && !hasError;
        hint.setVisibility(show ? VISIBLE : GONE);
    }

    public void setError(String message) {
        // A null or empty message behaves like clearError.
        if (message == null || message.isEmpty()) { clearError(); return; }
        hasError = true;
        box.setBackgroundResource(R.drawable.bg_field_error);
        // The warning mark leads the error line.
        Drawable alert = getContext().getDrawable(R.drawable.ic_warning);
        if (alert != null) {
            // mutate lets the tint apply only to this copy and not to other users of the same
            // drawable.
            Drawable mark = alert.mutate();
            mark.setTint(getContext().getColor(R.color.error));
            // Relative compound drawables use their own bounds, so a 14dp square is set before
            // attaching.
            int side = Navigator.dpToPx(getContext(), 14.0F);
            mark.setBounds(0, 0, side, side);
            error.setCompoundDrawablesRelative(mark, null, null, null);
        }
        error.setText(message);
        error.setVisibility(VISIBLE);
        hint.setVisibility(GONE);
    }

    public final void clearError() {
        // Without an error this is a no-op, so the background and selected state are not reset on
        // every call.
        if (!hasError) return;
        hasError = false;
        box.setBackgroundResource(R.drawable.wallet_bg_amount);
        // The selected state follows the current focus again once the normal background is back.
        box.setSelected(input.hasFocus());
        error.setVisibility(GONE);
        error.setText(null);
        // The hint returns only if it holds text.
        if (hint.getText().length() > 0) hint.setVisibility(VISIBLE);
    }

    private static final int MAXIMUM_PLACES = 7;
}
