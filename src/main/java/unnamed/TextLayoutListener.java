package unnamed;

import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * Kind 1 keeps a row of one-line labels (Home's hero actions) at one text size: after each layout
 * the size becomes the largest at which every label fits its width, never above the size the
 * labels started with.
 */
public final class TextLayoutListener implements View.OnLayoutChangeListener {
    public final TextView[] labels;
    public final byte kind;
    public float baseSize;

    public TextLayoutListener(TextView[] labels, byte kind) {
        this.labels = labels;
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft,
            int oldTop, int oldRight, int oldBottom) {
        // Only a change of width can change what fits.
        if (right - left == oldRight - oldLeft || labels.length == 0) {
            return;
        }
        if (baseSize == 0) {
            baseSize = labels[0].getTextSize();
        }
        float size = baseSize;
        TextPaint paint = new TextPaint();
        for (TextView label : labels) {
            int width = label.getWidth() - label.getPaddingLeft() - label.getPaddingRight();
            CharSequence text = label.getText();
            if (width <= 0 || text == null || text.length() == 0) {
                continue;
            }
            paint.set(label.getPaint());
            paint.setTextSize(baseSize);
            float needed = paint.measureText(text, 0, text.length());
            if (needed > width) {
                size = Math.min(size, baseSize * width / needed);
            }
        }
        for (TextView label : labels) {
            if (label.getTextSize() != size) {
                label.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
        }
    }
}
