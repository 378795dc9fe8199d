/*
 * Message type holding a list of items and an optional header. It follows the BaseMessage pattern:
 * one default instance is registered when the class loads, and dispatchMethod answers numbered
 * requests with a layout, a fresh instance, a parser, the default instance or the class lookup.
 */
package unnamed;

import java.util.List;

public final class ConfigList extends BaseMessage {

	private static final ConfigList DEFAULT_INSTANCE;

	private Header zze;
	private MessageList zzd;
	private int zzb;

	static {
		final ConfigList instance = DEFAULT_INSTANCE = new ConfigList();
		BaseMessage.registerDefault( ConfigList.class, instance );
	}

	public ConfigList() {
		this.zzd = ArrayMessageList.EMPTY;
	}

	public List getItems() {
		return this.zzd;
	}

	@Override
	public final Object dispatchMethod(final int method) {
		// Cases are matched on method - 1, so case 2 answers method 3, and so on up to method 7.
		switch (method - 1) {
		case 2: {
			final Object[] objs = { "", "", RequestDetails.class, "" };
			return new MessageLayout( ConfigList.DEFAULT_INSTANCE, "", objs );
		}
		case 3: {
			return new ConfigList();
		}
		case 4: {
			return new MessageParser( ConfigList.DEFAULT_INSTANCE );
		}
		case 5: {
			return ConfigList.DEFAULT_INSTANCE;
		}
		case 6: {
			return BaseMessage.forClass( ConfigList.class );
		}
		default: {
			return null;
		}
		}
	}

	/**
	 * An unset header reads as the shared default Header and never as null.
	 */
	public Header getHeader() {
		final Header metadata = this.zze;
		return (metadata == null) ? Header.getDefaultInstance()
				: metadata;
	}

}
