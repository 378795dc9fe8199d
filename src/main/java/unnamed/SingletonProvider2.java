/*
 * Singleton whose get returns the value of a ConstantSupplier that the constructor builds once
 * around a new DefaultProvidedValue.
 */
package unnamed;

public final class SingletonProvider2 implements FlowCollector {
    public static final SingletonProvider2 INSTANCE = new SingletonProvider2();
    public final ConstantSupplier lazy;

    public SingletonProvider2() {
        this.lazy = new ConstantSupplier((DefaultProvidedValue) new DefaultProvidedValue());
    }

    @Override
    public final Object get() {
        return (DefaultProvidedValue) this.lazy.value;
    }
}
