/*
 * Provider whose get returns the SuppliedValue built by its constructor. Calls on INSTANCE
 * therefore share one object.
 */
package unnamed;

public final class SingletonSupplier implements InstanceProvider {
	public static final SingletonSupplier INSTANCE = new SingletonSupplier();
	public final ConstantSupplier provider;

	public SingletonSupplier() {
		SuppliedValue suppliedValue = new SuppliedValue();
		this.provider = new ConstantSupplier(suppliedValue);
	}

	@Override // unnamed.InstanceProvider
	public final Object get() {
		return (SuppliedValue) this.provider.value;
	}
}
