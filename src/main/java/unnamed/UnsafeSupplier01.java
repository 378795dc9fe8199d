/*
 * Singleton supplier that creates one LazyValue01 in its constructor, holds it in a
 * ConstantSupplier, and returns it on each get.
 */
package unnamed;

public final class UnsafeSupplier01 implements ValueSupplier {
    public static final UnsafeSupplier01 INSTANCE = new UnsafeSupplier01();
    public final ConstantSupplier lazyValue;

    public UnsafeSupplier01() {
        LazyValue01 supplier = new LazyValue01();
        this.lazyValue = new ConstantSupplier(supplier);
    }

    @Override
    public final Object get() {
        return (LazyValue01) this.lazyValue.value;
    }
}
