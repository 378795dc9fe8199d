/*
 * Runs on behalf of a BetSlipViews owner in one of two modes chosen by kind. In the resize mode it
 * finds the narrowest content width among the owner's visible text views. It then steps one shared
 * text size down from the owner's maximum until every visible text fits that width, and applies
 * the result to all the views. It reads the owner's textViews, maxTextSize and container, so it
 * only does work once those views have real widths.
 */
package unnamed;

import android.graphics.Paint;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Kind 0 refreshes the owner and runs its callback; any other kind shrinks the text of the
 * owner's visible text views until every text fits the narrowest view.
 */
public final class AutoSizeTask implements Runnable {
    public final byte kind;
    public final BetSlipViews owner;

    public AutoSizeTask(BetSlipViews owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
            {
                owner.refresh();
                Runnable runnable = owner.onRefreshed;
                if (runnable != null) {
                    runnable.run();
                }
            }
            break;
            default:
            {
                ArrayList views = owner.textViews;
                if (views.isEmpty()) {
                    return;
                }
                // A non-positive maximum leaves nothing to shrink from, so the views keep their
                // current sizes.
                if (owner.maxTextSize <= 0) {
                    return;
                }
                int minWidth = Integer.MAX_VALUE;
                int horizontalAdjust;
                for (int i = 0; i < views.size(); i++) {
                    View currView = (TextView) views.get(i);
                    // Visibility 0 is View.VISIBLE, so hidden or gone views don't limit the width;
                    // content width is the view width minus left and right padding.
                    if (currView.getVisibility() == 0) {
                        horizontalAdjust = currView.getPaddingLeft() + currView.getPaddingRight();
                        int totalPadding = currView.getWidth() - horizontalAdjust;
                        minWidth = Math.min(minWidth, totalPadding);
                    }
                }
                // MAX_VALUE means no view was visible, and zero or less means there is no room to
                // fit text into, such as views not yet given a width; both leave sizes untouched.
                if (minWidth <= 0 || minWidth == Integer.MAX_VALUE) {
                    return;
                }
                LinearLayout listview = (LinearLayout) owner.container.root;
                DisplayMetrics displayMetrics = listview.getResources().getDisplayMetrics();
                // Unit 2 is COMPLEX_UNIT_SP, so the floor is 8sp and each step 0.5sp, both
                // converted to pixels; at density 2 with font scale 1 that is 16px and 1px.
                float minimumTextSizeDimension = TypedValue.applyDimension(2, 8.0f, displayMetrics);
                float textSizeStepDimension = TypedValue.applyDimension(2, 0.5f, displayMetrics);
                // Measuring with a copy lets trial sizes be set without touching the first view's
                // own paint; every view's text is measured with this one paint.
                Paint paint = new TextPaint(((TextView)views.get(0)).getPaint());
                float currentTextSize = owner.maxTextSize; //current size

                while (currentTextSize > minimumTextSizeDimension) {
                    paint.setTextSize(currentTextSize);
                    boolean isCurrentSizeWE = true;
                    int i = 0;
                    while ((i < views.size()) && isCurrentSizeWE) {
                        TextView textView = (TextView) views.get(i);
                        if (textView.getVisibility() == 0) {
                            String text = textView.getText().toString();
                            float currentSizeTextLength = paint.measureText(text);
                            if (currentSizeTextLength > minWidth) {
                                isCurrentSizeWE = false;
                            }
                        }
                        i += 1;
                    }
                    if (isCurrentSizeWE) {
                        break;
                    }
                    currentTextSize -= textSizeStepDimension;
                }
                // The loop can stop one step below the floor, for example 16.6px minus 1px gives
                // 15.6px, so the result is clamped back up to 16px.
                float newTextSize = Math.max(currentTextSize, minimumTextSizeDimension); //newsize
                for (int i = 0; i < views.size(); i++) {
                    TextView textView = (TextView) views.get(i);
                    float currentSize = textView.getTextSize();
                    float diff = Math.abs(currentSize - newTextSize);
                    // Sizes within 0.5px are left alone to avoid needless relayouts; unit 0 is
                    // COMPLEX_UNIT_PX, matching the pixel value getTextSize returns, and hidden
                    // views get the new size too.
                    if (diff > 0.5f) {
                        textView.setTextSize(0, newTextSize); //newsize
                    }
                }
            }
        }
    }
}
