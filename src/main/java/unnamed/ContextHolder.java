/*
 * CallbackKey built from a LayoutTextPair's layout that also keeps the whole pair.
 */
package unnamed;

public final class ContextHolder extends CallbackKey {
    public final LayoutTextPair context;

    public ContextHolder(LayoutTextPair layoutTextPair) {
        super(layoutTextPair.layout);

        this.context = layoutTextPair;
    }
}
