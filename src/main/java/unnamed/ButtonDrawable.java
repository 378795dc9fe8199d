/*
 * Keeps pressed, enabled and alpha as fields and redraws from them on each draw call.
 * onStateChange reads the state array, updates the two flags and invalidates only when one of them
 * changed. inflate replaces the hard-coded colour defaults with resource colours, so an instance
 * built only with the constructor keeps the fallback colours. For kind 1, draw calls
 * invalidateSelf on every pass, which asks for the next frame and keeps the spinner redrawing.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;

import com.belnonix.R;

import org.xmlpull.v1.XmlPullParser;

/**
 * Button background drawn in code, used from drawable XML ({@code <drawable class="...">}), by
 * {@link #kind}: 2 gold (primary), 1 gold with a turning spinner (busy), 3 white with a thin
 * border (secondary). A rounded rectangle that darkens while pressed and fades while disabled.
 */
public class ButtonDrawable extends Drawable {
    public final byte kind;
    public final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint spinner = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF box = new RectF();
    /**
     * Falls back to the system density until inflate sets the resources' density; the radius,
     * stroke widths and spinner offsets all scale by this value.
     */
    public float density = Resources.getSystem().getDisplayMetrics().density;
    public int color = 0xFFB8860B;
    public int pressedColor = 0xFF7A5A06;
    public int lineColor = 0xFFE3DED5;
    public int onColor = 0xFF1F1B16;
    public boolean pressed;
    public boolean enabled = true;
    public int alpha = 255;

    public ButtonDrawable(int kind) {
        this.kind = (byte) kind;
        // Only kind 3 swaps the fallback gold pair for white and a light pressed shade.
        if (kind == 3) {
            color = 0xFFFFFFFF;
            pressedColor = 0xFFEEF1F5;
        }
        border.setStyle(Paint.Style.STROKE);
        spinner.setStyle(Paint.Style.STROKE);
        spinner.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Takes the colours and density from the app's resources. */
    @Override
    public void inflate(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) {
        density = r.getDisplayMetrics().density;
        lineColor = r.getColor(R.color.line, theme);
        onColor = r.getColor(R.color.on_brand, theme);
        if (kind == 3) {
            color = r.getColor(R.color.surface, theme);
            pressedColor = r.getColor(R.color.info_soft, theme);
        } else {
            color = r.getColor(R.color.brand, theme);
            pressedColor = r.getColor(R.color.brand_dark, theme);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float radius = 12f * density;
        // The alpha of a disabled button is 40%.
        int a = enabled ? alpha : alpha * 2 / 5;
        fill.setColor(pressed ? pressedColor : color);
        // The alpha is set after the colour because setColor also replaces the paint's alpha. With
        // integer math, a disabled button at full alpha gets 255 * 2 / 5 = 102.
        fill.setAlpha(a);
        box.set(b);
        canvas.drawRoundRect(box, radius, radius, fill);
        if (kind == 3) {
            float w = density;
            border.setStrokeWidth(w);
            border.setColor(lineColor);
            border.setAlpha(a);
            // The rectangle is inset by half the stroke because a stroke straddles its path; this
            // keeps the border inside the bounds. At density 2 the stroke is 2 px and the inset is
            // 1 px.
            box.inset(w / 2f, w / 2f);
            canvas.drawRoundRect(box, radius, radius, border);
        } else if (kind == 1) {
            // A 270 degree arc at the start side that turns once a second while drawn.
            float size = Math.min(b.height() * 0.45f, 20f * density);
            // The spinner is 45% of the height, capped at 20 dp, and its centre sits 16 dp from
            // the left edge plus half its size. A 48 px tall button at density 2 gives min(21.6,
            // 40) = 21.6 px.
            float cx = b.left + 16f * density + size / 2f;
            float cy = b.exactCenterY();
            spinner.setStrokeWidth(2.5f * density);
            spinner.setColor(onColor);
            spinner.setAlpha(a);
            box.set(cx - size / 2f, cy - size / 2f, cx + size / 2f, cy + size / 2f);
            // uptimeMillis modulo 1000, times 0.36, maps each second onto 0 to 359.64 degrees; for
            // example, 500 ms gives 180 degrees.
            float angle = (SystemClock.uptimeMillis() % 1000L) * 0.36f;
            canvas.drawArc(box, angle, 270f, false, spinner);
            // Invalidating from inside draw requests another frame, so the arc keeps turning
            // between frames.
            invalidateSelf();
        }
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean nowPressed = false;
        // A state missing from the array counts as false, so a view whose state lacks
        // state_enabled draws as disabled.
        boolean nowEnabled = false;
        for (int s : state) {
            if (s == android.R.attr.state_pressed) {
                nowPressed = true;
            } else if (s == android.R.attr.state_enabled) {
                nowEnabled = true;
            }
        }
        // Returning false when nothing changed tells the caller that no redraw is needed.
        if (nowPressed == pressed && nowEnabled == enabled) {
            return false;
        }
        pressed = nowPressed;
        enabled = nowEnabled;
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        // The alpha is only stored, not applied to the paints, because draw reapplies it every
        // time, scaled down when disabled.
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        fill.setColorFilter(filter);
        border.setColorFilter(filter);
        spinner.setColorFilter(filter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the rounded corners and the alpha leave parts of the
        // bounds uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}
