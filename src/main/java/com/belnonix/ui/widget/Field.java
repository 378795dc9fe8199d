/*
 * Combines a label, a bordered input box, a helper line and an error line into one form field
 * configured from XML attributes. The constructor reads the attributes, sets the input type, IME
 * action and length limit, and installs focus and text listeners. Every edit clears a shown error
 * and then runs the caller's onTextChanged callback. hasError is shared between setError,
 * clearError, the focus listener and setEnabled, which together decide the box background and
 * selected state. Instance state is saved by the Field itself rather than by its children, and
 * password-type text is left out of it.
 */
package com.belnonix.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonix.R;

import unnamed.AttrSets;
import unnamed.EditorActionAdapter;
import unnamed.Navigator;

/**
 * A labelled input in one widget: label, bordered input box with optional leading icon and
 * prefix, optional helper text and an inline error. An optional show/hide toggle is offered
 * for password fields.
 */
public final class Field extends LinearLayout {

    public final TextView labelView;
    public final LinearLayout boxView;
    public final ImageButton toggleButton;
    public final TextView helperView;
    public final TextView errorView;

    public final EditText editText;

    /**
     * Set by setError and cleared by clearError; while true, the focus listener leaves the box's
     * selected state alone and setEnabled keeps the error background.
     */
    public boolean hasError;
    public boolean passwordShown;
    /**
     * Run after each edit, once any error has been cleared; null means no callback.
     */
    public Runnable onTextChanged;

    public Field(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        View.inflate(context, R.layout.view_field, this);

        labelView = findViewById(R.id.field_label);
        boxView = findViewById(R.id.field_box);
        ImageView leading = findViewById(R.id.field_leading);
        TextView prefix = findViewById(R.id.field_prefix);
        editText = findViewById(R.id.field_input);
        toggleButton = findViewById(R.id.field_toggle);
        helperView = findViewById(R.id.field_helper);
        errorView = findViewById(R.id.field_error);

        // Defaults used when the field is built without XML attributes.
        int inputType = InputType.TYPE_CLASS_TEXT;
        int imeOptions = EditorInfo.IME_ACTION_NEXT;
        int maxLength = -1;
        boolean hasTrailingIcon = false;

        if (attrs != null) {
            // Attribute indices: 0 preset text, 1 max length, 2 input type, 3 IME options, 4
            // helper, 5 hint, 6 label, 7 leading icon, 8 trailing toggle flag, 9 prefix.
            TypedArray a = context.obtainStyledAttributes(attrs, AttrSets.FIELD);
            setLabelText(a.getString(6));
            editText.setHint(a.getString(5));
            String prefixText = a.getString(9);
            if (prefixText != null && !prefixText.isEmpty()) {
                prefix.setText(prefixText);
                prefix.setVisibility(VISIBLE);
            }
            String helper = a.getString(4);
            if (helper != null && !helper.isEmpty()) {
                helperView.setText(helper);
                helperView.setVisibility(VISIBLE);
            }
            inputType = a.getInt(2, InputType.TYPE_CLASS_TEXT);
            imeOptions = a.getInt(3, EditorInfo.IME_ACTION_NEXT);
            maxLength = a.getInt(1, -1);
            int leadingRes = a.getResourceId(7, 0);
            if (leadingRes != 0) {
                leading.setImageResource(leadingRes);
                leading.setVisibility(VISIBLE);
            }
            hasTrailingIcon = a.getBoolean(8, false);
            // The preset value is read before recycle but applied afterwards; because the
            // TextWatcher is added later, this initial text fires neither clearError nor
            // onTextChanged.
            String presetValue = a.getString(0);
            a.recycle();
            if (presetValue != null) {
                editText.setText(presetValue);
            }
        }

        editText.setInputType(inputType);
        editText.setImeOptions(imeOptions);
        // The default of -1 means no length filter; a value of 0 would install a filter that
        // accepts no characters.
        if (maxLength >= 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        // A password/PIN field gets an inline show/hide toggle.
        boolean isPassword = (inputType & InputType.TYPE_TEXT_VARIATION_PASSWORD)
                == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || (inputType & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER
                && (inputType & InputType.TYPE_MASK_VARIATION)
                == InputType.TYPE_NUMBER_VARIATION_PASSWORD;
        // The toggle appears only when the trailing-icon flag is set and the type is a password. A
        // number password, such as TYPE_CLASS_NUMBER combined with TYPE_NUMBER_VARIATION_PASSWORD,
        // qualifies. The text check is a bit test, so the web and visible password variations,
        // which include that bit, qualify too.
        if (hasTrailingIcon && isPassword) {
            toggleButton.setVisibility(VISIBLE);
            toggleButton.setOnClickListener(v -> togglePasswordVisibility());
        }

        // Focus drives the box's selected state only when no error is shown; clearError re-syncs
        // it from the current focus afterwards.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasError) {
                boxView.setSelected(hasFocus);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Any edit dismisses a shown error before the caller's callback runs, so the
                // callback sees the field already cleared.
                clearError();
                if (onTextChanged != null) {
                    onTextChanged.run();
                }
            }
        });
    }

    private void setLabelText(String label) {
        labelView.setText(label);
        labelView.setVisibility(label == null || label.isEmpty() ? GONE : VISIBLE);
    }

    /**
     * passwordShown starts false and only changes here, so the first toggle always shows the text
     * in plain form.
     */
    private void setPasswordShown(boolean shown) {
        passwordShown = shown;
        // The cursor end is saved and restored around the transformation swap; Math.max turns the
        // -1 reported when there is no selection into 0.
        int cursor = editText.getSelectionEnd();
        editText.setTransformationMethod(shown ? null : PasswordTransformationMethod.getInstance());
        editText.setSelection(Math.max(0, cursor));
        toggleButton.setImageResource(shown ? R.drawable.ic_eye_off : R.drawable.ic_eye);
        toggleButton.setContentDescription(getContext().getString(
                shown ? R.string.hide_password : R.string.show_password));
    }

    public void setLabel(CharSequence label) {
        setLabelText(label == null ? null : label.toString());
    }

    /**
     * Places the cursor after the new text; like any edit, this also clears the error and runs
     * onTextChanged through the watcher.
     */
    public void setText(CharSequence text) {
        editText.setText(text);
        editText.setSelection(editText.length());
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    /** Neutral helper text below the field. */
    public void setHelper(CharSequence text) {
        helperView.setText(text);
        // Visibility follows the text alone, so an empty helper collapses the line.
        helperView.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    /**
     * Sets the inline error. Null/empty clears it — then shows whatever helper text was set.
     */
    public void setError(String message) {
        if (message == null || message.isEmpty()) {
            clearError();
            return;
        }
        hasError = true;
        boxView.setBackgroundResource(R.drawable.bg_field_error);

        // mutate gives this drawable its own state, so the error tint does not spread to other
        // uses of ic_warning.
        Drawable warning = getContext().getDrawable(R.drawable.ic_warning);
        if (warning != null) {
            Drawable tinted = warning.mutate();
            tinted.setTint(getContext().getColor(R.color.error));
            // Explicit bounds are needed because setCompoundDrawablesRelative draws the drawable
            // at the bounds it already has; here that is a 14dp square.
            int size = Navigator.dp(getContext(), 14.0f);
            tinted.setBounds(0, 0, size, size);
            errorView.setCompoundDrawablesRelative(tinted, null, null, null);
        }
        errorView.setText(message);
        errorView.setVisibility(VISIBLE);
        // Helper and error share the space below the box; clearError brings the helper back.
        helperView.setVisibility(GONE);
    }

    /** Removes the error state, restoring the normal box and any helper text. */
    public final void clearError() {
        // Returns early when no error is shown, which keeps the call cheap since the watcher makes
        // it on every keystroke.
        if (!hasError) {
            return;
        }
        hasError = false;
        boxView.setBackgroundResource(R.drawable.bg_field);
        // Restores the focus highlight that the focus listener skipped while the error was
        // showing.
        boxView.setSelected(editText.hasFocus());
        errorView.setVisibility(GONE);
        errorView.setText(null);
        // The helper is reshown only if it has text, so a field with no helper stays collapsed.
        if (helperView.getText().length() > 0) {
            helperView.setVisibility(VISIBLE);
        }
    }

    /** Runs when the keyboard's action is tapped. */
    public void setOnDone(Runnable action) {
        // An EditText holds a single editor-action listener, so this replaces any listener set by
        // chainImeOptions for this field, and the reverse also holds.
        editText.setOnEditorActionListener(new EditorActionAdapter(action, (byte) 1));
    }

    /** Fires on every edit, after the error has been cleared. */
    public void setOnTextChanged(Runnable action) {
        onTextChanged = action;
    }

    public final String getText() {
        Editable editable = editText.getText();
        // Returns an empty string instead of null, so callers can trim or compare without a check.
        return editable == null ? "" : editable.toString();
    }

    public final String getTrimmedText() {
        return getText().trim();
    }

    public final void focusInput() {
        editText.requestFocus();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
        // A disabled field always gets the disabled background; hasError is kept, so re-enabling
        // brings the error background back.
        int state = enabled ? (hasError ? R.drawable.bg_field_error : R.drawable.bg_field)
                : R.drawable.bg_field_disabled;
        boxView.setBackgroundResource(state);
        toggleButton.setEnabled(enabled);
    }

    /**
     * Chains the keyboard's "next" action: each field's action moves on to the following
     * field in the array.
     */
    public static void chainImeOptions(Field... fields) {
        // The loop stops one short of the end, so the last field keeps its own IME options and
        // listener; with fewer than two fields nothing changes. For fields a, b and c, a's action
        // leads to b and b's action leads to c.
        for (int index = 0; index < fields.length - 1; index++) {
            Field next = fields[index + 1];
            fields[index].editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            fields[index].editText.setOnEditorActionListener(
                    new EditorActionAdapter(next, (byte) 2));
        }
    }

    @Override
    public final void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        // Only this view's own state is saved, not its children's. Every Field inflates the same
        // layout with the same child ids, so child state saved by id would clash between Fields on
        // one screen. onSaveInstanceState below carries the text instead.
        dispatchFreezeSelfOnly(container);
    }

    @Override
    public final void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }

    /** Saves just the field's own text; password-type fields never write their text to state. */
    @Override
    public final Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("super", super.onSaveInstanceState());
        int inputType = editText.getInputType();
        int inputClass = inputType & InputType.TYPE_MASK_CLASS;
        int variation = inputType & InputType.TYPE_MASK_VARIATION;
        // Secret means a number password, or a text password, web password or visible password;
        // for these the text key is never written, so the field comes back empty after a restore.
        boolean isSecret = inputClass == InputType.TYPE_CLASS_NUMBER
                ? variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD
                : inputClass == InputType.TYPE_CLASS_TEXT
                && (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        if (!isSecret) {
            bundle.putString("text", getText());
        }
        return bundle;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // A state that is not a Bundle did not come from onSaveInstanceState above, so it goes
        // straight to the superclass.
        if (!(state instanceof Bundle)) {
            super.onRestoreInstanceState(state);
            return;
        }
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("super"));
        String text = bundle.getString("text");
        // Only non-empty text is restored; setText puts the cursor at the end and passes through
        // the watcher like a normal edit.
        if (text != null && !text.isEmpty()) {
            setText(text);
        }
    }

    public final void togglePasswordVisibility() {
        setPasswordShown(!passwordShown);
    }
}
