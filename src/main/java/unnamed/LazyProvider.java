/*
 * Singleton whose get returns the value of a ConstantSupplier that the constructor builds once
 * around a new DefaultProvidedValue2.
 */
package unnamed;

public final class LazyProvider implements FlowCollector {
    public static final LazyProvider INSTANCE = new LazyProvider();
    public final ConstantSupplier lazy;

    public LazyProvider() {
        this.lazy = new ConstantSupplier((DefaultProvidedValue2) new DefaultProvidedValue2());
    }

    @Override
    public final Object get() {
        return (DefaultProvidedValue2) this.lazy.value;
    }
}
