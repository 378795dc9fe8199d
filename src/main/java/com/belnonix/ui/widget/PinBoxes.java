/*
 * Displays a PIN's progress as a row of single-character boxes built once in the constructor.
 * setValue and setMasked store their input and call refreshBoxes, which recomputes every box's
 * text and activated state from value and masked. setError only flips the boxes' selected state,
 * and setValue does not undo it.
 */
package com.belnonix.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonix.R;

import unnamed.AttrSets;

/**
 * Four (or N) digit boxes showing how much of a PIN has been entered. The next box is
 * activated; {@link #setError(boolean)} shows the rejected state. Masked display shows a
 * dot, unmasked shows the digit itself.
 */
public final class PinBoxes extends LinearLayout {

    public final TextView[] boxes;
    public boolean masked;
    public String value = "";

    public PinBoxes(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        // Four boxes and masked display are the defaults when no attributes are given; index 1 of
        // AttrSets.PIN_BOXES is the count and index 0 is the masked flag.
        int count = 4;
        boolean maskedDefault = true;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, AttrSets.PIN_BOXES);
            count = a.getInt(1, 4);
            maskedDefault = a.getBoolean(0, true);
            a.recycle();
        }
        masked = maskedDefault;
        // The box count is fixed here; digits beyond it are stored in value but never shown.
        boxes = new TextView[count];

        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < count; i++) {
            TextView box = (TextView) inflater.inflate(R.layout.view_pin_box, this, false);
            boxes[i] = box;
            addView(box);
        }
        refreshBoxes();
    }

    public void setValue(String pin) {
        // Null is stored as an empty string, so refreshBoxes can read the length without a check.
        value = pin == null ? "" : pin;
        refreshBoxes();
    }

    public void setError(boolean errored) {
        for (TextView box : boxes) {
            box.setSelected(errored);
        }
    }

    public void setMasked(boolean masked) {
        this.masked = masked;
        refreshBoxes();
    }

    public final void refreshBoxes() {
        for (int i = 0; i < boxes.length; i++) {
            // For value "12" in four boxes, boxes 0 and 1 are filled, box 2 is activated as the
            // next position and box 3 is blank; with all four digits entered, no box is activated.
            boolean filled = i < value.length();
            String text = !filled
                    ? ""
                    : masked ? "\u25CF" : String.valueOf(value.charAt(i));
            boxes[i].setText(text);
            boxes[i].setActivated(i == value.length());
        }
    }
}
