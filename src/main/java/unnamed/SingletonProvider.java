/*
 * Provider whose get returns the value held by a constant supplier, built with a new ProvidedValue
 * when the instance is made, cast back to ProvidedValue.
 */
package unnamed;

public final class SingletonProvider implements ValueProvider {
    public static final SingletonProvider instance = new SingletonProvider();
    public final ConstantSupplier delegate = new ConstantSupplier(new ProvidedValue());

    @Override
    public final Object get() {
        return (ProvidedValue) this.delegate.value;
    }

    public SingletonProvider() {
    }
}
