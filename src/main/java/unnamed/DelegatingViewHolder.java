/*
 * Holds an AdapterSource and passes that source's root to the CallbackKey base.
 */
package unnamed;

public final class DelegatingViewHolder extends CallbackKey {
    public final AdapterSource source;


    public DelegatingViewHolder(AdapterSource source) {
        super(source.root);
        this.source = source;
    }
}
