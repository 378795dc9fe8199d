/*
 * Replacement span that draws a single emoji glyph in place of the spanned text. getSize scales
 * the glyph's stored dimensions to the current line height and caches the resulting width. draw
 * relies on that cached width to size the background box, then draws the glyph's two chars from
 * the rasterizer's shared array in the rasterizer's typeface.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ReplacementSpan;

import java.nio.ByteBuffer;

public final class EmojiSpan extends ReplacementSpan {
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    public final EmojiRasterizer rasterizer;
    public TextPaint textPaint;
    /**
     * Starts at -1 and holds the last width computed by getSize, truncated to a short.
     */
    public short width;
    /**
     * Ratio of the paint's line height to the value stored in table slot 14, recomputed on each
     * getSize call.
     */
    public float scale;

    public EmojiSpan(EmojiRasterizer process) {
        super();
        this.width = -1;
        this.scale = 1f;
        CommonUtils.requireNonNull(process, "rasterizer cannot be null");
        this.rasterizer = process;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        TextPaint textPaint = null;
        if (text instanceof Spanned) {
            CharacterStyle[] styles = ((Spanned) text).getSpans(start, end, CharacterStyle.class);
            // A private copy of the paint is used only when some style other than this span covers
            // the range. Each of those styles is applied to the copy, so the caller's paint is
            // never mutated.
            if (styles.length != 0 && (styles.length != 1 || styles[0] != this)) {
                TextPaint workingPaint = this.textPaint;
                if (workingPaint == null) {
                    workingPaint = new TextPaint();
                    this.textPaint = workingPaint;
                }

                workingPaint.set(paint);
                for (int index = 0; index < styles.length; ++index) {
                    styles[index].updateDrawState(workingPaint);
                }

                textPaint = workingPaint;
            } else if (paint instanceof TextPaint) {
                textPaint = (TextPaint) paint;
            }
        } else if (paint instanceof TextPaint) {
            textPaint = (TextPaint) paint;
        }

        // The background is filled only when a style has set a non-zero bgColor. Color and style
        // are restored afterwards, because the same paint is used again for the glyph.
        if (textPaint != null && textPaint.bgColor != 0) {
            float right = x + (float) this.width;
            int prevColor = textPaint.getColor();
            Paint.Style prevStyle = textPaint.getStyle();
            textPaint.setColor(textPaint.bgColor);
            textPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, (float) top, right, (float) bottom, textPaint);
            textPaint.setStyle(prevStyle);
            textPaint.setColor(prevColor);
        }

        SharedRegistry.getInstance();
        Paint usePaint = textPaint == null ? paint : textPaint;
        EmojiRasterizer rasterizer = this.rasterizer;
        BannerStyle fontData = rasterizer.fontData;
        Typeface typeface = (Typeface) fontData.typeface;
        // The caller's typeface is put back after drawing, since layout reuses this paint for the
        // surrounding text.
        Typeface prevTypeface = usePaint.getTypeface();
        usePaint.setTypeface(typeface);
        // each glyph occupies two chars in the shared char array
        int charStart = rasterizer.index * 2;
        canvas.drawText((char[]) fontData.glyphChars, charStart, 2, x, (float) y, usePaint);
        usePaint.setTypeface(prevTypeface);
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint.FontMetricsInt base = this.fontMetrics;
        // The ascent to descent distance of the current paint sets the emoji's target height.
        paint.getFontMetricsInt(base);
        float height = Math.abs(base.descent - base.ascent) * 1.0F;
        EmojiRasterizer rasterizer = this.rasterizer;
        FlatTable table = rasterizer.table();
        int offset = table.offsetOf(14);
        // An offset of 0 means the field is absent, and 0 is read in its place. Example: a line
        // height of 48 with a stored 24 gives a scale of 2.0.
        this.scale = height / (offset != 0 ? ((ByteBuffer) table.buffer).getShort(offset + table.position) : (short) 0);

        FlatTable heightTable = rasterizer.table();
        int heightOffset = heightTable.offsetOf(14);
        if (heightOffset != 0) {
            ((ByteBuffer) heightTable.buffer).getShort(heightOffset + heightTable.position);
        }

        FlatTable widthTable = rasterizer.table();
        int widthOffset = widthTable.offsetOf(12);
        // Continuing the example, a stored width of 20 times a scale of 2.0 gives 40, which is
        // cached in width and returned.
        short newWidth = this.width = (short) (int) ((widthOffset != 0
                ? ((ByteBuffer) widthTable.buffer).getShort(widthOffset + widthTable.position)
                : (short) 0) * this.scale);
        // The span reports the paint's own metrics, so the emoji does not change the height of the
        // line.
        if (fm != null) {
            fm.ascent = base.ascent;
            fm.descent = base.descent;
            fm.top = base.top;
            fm.bottom = base.bottom;
        }

        return newWidth;
    }
}
