/*
 * Computes a value from its initializer on the first get and caches it. Double-checked locking on
 * the volatile field makes the initializer run once.
 */
package unnamed;

public final class LazyValue implements ValueProvider {
	/**
	 * Sentinel distinct from any result, so a null returned by the initializer is cached too.
	 */
	public static final Object UNINITIALIZED = new Object();
	public volatile Object value;
	public volatile ValueProvider initializer;

	public LazyValue(ValueProvider valueProvider) {
		this.value = UNINITIALIZED;
		this.initializer = valueProvider;
	}

	@Override // unnamed.ValueProvider
	public final Object get() {
		Object value = this.value;
		if (value != UNINITIALIZED) {
			return value;
		}
		synchronized (this) {
			Object current = this.value;
			if (current == UNINITIALIZED) {
				current = this.initializer.get();
				this.value = current;
				// Dropping the initializer lets whatever it references be collected once the value
				// is stored.
				this.initializer = null;
			}
			return current;
		}
	}

}
