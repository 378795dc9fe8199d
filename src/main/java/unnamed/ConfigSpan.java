package unnamed;

import android.text.style.CharacterStyle;
import android.text.TextPaint;

/** Span that carries the SpanConfig it was made for. */
public final class ConfigSpan extends CharacterStyle {
    public final SpanConfig config;

    public ConfigSpan(SpanConfig config) {
        this.config = config;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // The span marks a range; it does not change how the text draws.
    }
}
