/*
 * Message type holding version details, of which only the version code and release notes are
 * exposed. It follows the BaseMessage pattern: one default instance is registered when the class
 * loads, and dispatchMethod answers numbered requests with a layout, a fresh instance, a parser,
 * the default instance or the class lookup.
 */
package unnamed;

public final class VersionInfo extends BaseMessage {

	private static final VersionInfo DEFAULT_INSTANCE;

	private int zzb;
	private int zzg;
	/**
	 * String fields start as empty strings, so unset values read as empty and not null.
	 */
	private String zzd = "";
	private String zze = "";
	private String zzf = "";
	private String zzh = "";

	static {
		final VersionInfo instance = DEFAULT_INSTANCE = new VersionInfo();
		BaseMessage.registerDefault( VersionInfo.class, instance );
	}

	public static VersionInfo getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public String getReleaseNotes() {
		return this.zzh;
	}

	@Override
	public final Object dispatchMethod(final int method) {
		// Cases are matched on method - 1, so case 2 answers method 3; methods outside 3 to 7
		// return null.
		switch (method - 1) {
		case 2: {
			final Object[] objs = { "", "", "", "", "", "" };
			return new MessageLayout( VersionInfo.DEFAULT_INSTANCE, "", objs );
		}
		case 3: {
			return new VersionInfo();
		}
		case 4: {
			return new MessageParser( VersionInfo.DEFAULT_INSTANCE );
		}
		case 5: {
			return VersionInfo.DEFAULT_INSTANCE;
		}
		case 6: {
			return BaseMessage.forClass( VersionInfo.class );
		}
		default: {
			return null;
		}
		}
	}

	public int getVersionCode() {
		return this.zzg;
	}

}
