package unnamed;

public final class LazyValue implements ValueProvider {
	public static final Object UNINITIALIZED = new Object();
	public volatile Object value;
	public volatile ValueProvider initializer;

	/**
	 * A sentinel, not null, marks the unset state, so a null result is cached too.
	 */
	public LazyValue(ValueProvider valueProvider) {
		Object obj = UNINITIALIZED;
		this.value = obj;
		this.initializer = valueProvider;
	}

	@Override // unnamed.ValueProvider
	public final Object get() {
		Object obj = this.value;
		Object obj2 = UNINITIALIZED;
		if (obj != obj2) {
			return obj;
		}
		synchronized (this) {
			Object obj3 = this.value;
			if (obj3 == obj2) {
				obj3 = this.initializer.get();
				this.value = obj3;
				// The initializer runs at most once and is then released.
				this.initializer = null;
			}
			return obj3;
		}
	}

}
