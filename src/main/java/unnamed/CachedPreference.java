package unnamed;

import android.content.SharedPreferences;

import java.io.Serializable;

/**
 * Value holder whose meaning depends on {@link #kind}.
 *
 * <p>Kind 2 wraps a {@link SharedPreferences} string: {@link #getString2()} reads from the backing
 * store only once and then returns the cached value; {@link #setString} updates both the store and
 * the cache. Kind 0 describes an outcome and is rendered by {@link #toString()}.
 */
public final class CachedPreference {
	public Serializable value;
	public boolean loaded;
	public final Object key;
	public final Object store;
	public final byte kind;

	public CachedPreference(final PreferenceHost prefs, final String key) {
		this.kind = 2;
		this.store = prefs;
		AllCapsDelegate.checkNotEmpty( key );
		this.key = key;
	}

	public CachedPreference(final boolean p_ok, final String p_message, final String p_latestVersion, final Failure p_failure)
	{
		this.kind = 0;

		this.loaded = p_ok;
		this.key = p_message;
		this.value = p_latestVersion;
		this.store = p_failure;
	}

	/**
	 * Returns the cached value, loading from the backing store on first call.
	 *
	 * @return the stored string, or {@code null} if absent
	 */
	public String getString2() {
		if (!this.loaded) {
			this.loaded = true;
			this.value = ((PreferenceHost) this.store).getPreferences().getString(
					(String) this.key, null );
		}
		return (String) this.value;
	}

	/**
	 * Persists the value to the backing store and updates the in-memory cache.
	 *
	 * @param value
	 *           the string to store; {@code null} removes the key
	 */
	public void setString(final String value) {
		final SharedPreferences.Editor editor = ((PreferenceHost) this.store).getPreferences().edit();
		editor.putString( (String) this.key, value );
		editor.apply();
		
		this.value = value;
	}

	@Override
	public String toString() {
		switch (this.kind) {
		case 0:
			return this.loaded ? Strings.concat( new StringBuilder( "Outcome{ok, latestWebAppVersion=" ), (String) this.value, "}" )
					: "Outcome{" + (Failure) this.store + "}";
		default:
			return super.toString();
		}
	}
}
