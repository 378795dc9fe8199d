/*
 * Singleton supplier that creates one LazyValue11 in its constructor, holds it in a
 * ConstantSupplier, and returns it on each get.
 */
package unnamed;

public final class UnsafeSupplier11 implements ValueSupplier {
    public static final UnsafeSupplier11 INSTANCE = new UnsafeSupplier11();
    public final ConstantSupplier lazyValue;

    public UnsafeSupplier11() {
        LazyValue11 value = new LazyValue11();
        this.lazyValue = new ConstantSupplier(value);
    }

    @Override
    public final LazyValue11 get() {
        return (LazyValue11) this.lazyValue.value;
    }
}
