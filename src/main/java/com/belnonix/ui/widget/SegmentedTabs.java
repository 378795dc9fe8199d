/*
 * Builds a row of text segments from a label array and highlights the one at selectedIndex.
 * setItems replaces all segments, attaches a TabClickListener carrying each segment's index,
 * clamps the initial index and calls updateTabs. updateTabs restyles every segment from
 * selectedIndex, and onSelect holds the listener given to setOnSelect.
 */
package com.belnonix.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonix.R;

import unnamed.Navigator;
import unnamed.TabClickListener;
import unnamed.TabSelectListener;

/**
 * Pill track with N segments; the selected segment is highlighted. This widget only owns
 * the labels, the selection and the notification.
 */
public final class SegmentedTabs extends LinearLayout {

    /**
     * Starts as an empty array, so updateTabs does nothing before setItems has been called.
     */
    public TextView[] tabViews = new TextView[0];
    public int selectedIndex;
    public TabSelectListener onSelect;

    public SegmentedTabs(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.drawable.bg_segment_track);
        int pad = Navigator.dp(context, 4.0f);
        setPadding(pad, pad, pad, pad);
    }

    public final void setItems(String[] labels, int initialIndex) {
        // Old segments are removed before new ones are added, so repeated calls replace rather
        // than append.
        removeAllViews();
        tabViews = new TextView[labels.length];
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < labels.length; i++) {
            TextView tab = (TextView) inflater.inflate(R.layout.view_segment_item, this, false);
            tab.setText(labels[i]);
            tab.setOnClickListener(new TabClickListener(this, i, (byte) 1));
            tabViews[i] = tab;
            addView(tab);
        }
        // The initial index is clamped into range: 5 with three labels becomes 2, and -1 becomes
        // 0; with no labels the result is 0 and updateTabs styles nothing.
        selectedIndex = Math.max(0, Math.min(initialIndex, labels.length - 1));
        updateTabs();
    }

    public void setOnSelect(TabSelectListener listener) {
        onSelect = listener;
    }

    /** Applies the selected/unselected look to every segment. */
    public final void updateTabs() {
        for (int i = 0; i < tabViews.length; i++) {
            boolean on = i == selectedIndex;
            tabViews[i].setTextColor(getContext().getColor(
                    on ? R.color.on_brand : R.color.ink_muted));
            // Resource 0 clears the background, so only the selected segment shows a pill.
            tabViews[i].setBackgroundResource(on ? R.drawable.bg_segment_on : 0);
            tabViews[i].setSelected(on);
        }
    }
}
