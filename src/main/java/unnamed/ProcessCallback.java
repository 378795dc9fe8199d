package unnamed;

/** Receives each span found while text is processed, and hands back the spanned result. */
public interface ProcessCallback {
    boolean applySpan(CharSequence charSequence, int start, int end, SpanConfig config);

    Object getSpannable();
}
