/*
 * Provider whose get returns the SecondSuppliedValue this instance built in its constructor.
 * Repeated calls on INSTANCE therefore give one shared object.
 */
package unnamed;

public final class SecondSingletonSupplier implements InstanceProvider {
	public static final SecondSingletonSupplier INSTANCE = new SecondSingletonSupplier();
	public final ConstantSupplier provider;

	public SecondSingletonSupplier() {
		SecondSuppliedValue secondSuppliedValue = new SecondSuppliedValue();
		this.provider = new ConstantSupplier(secondSuppliedValue);
	}

	@Override // unnamed.InstanceProvider
	public final Object get() {
		return (SecondSuppliedValue) this.provider.value;
	}
}
