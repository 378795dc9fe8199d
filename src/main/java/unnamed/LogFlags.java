package unnamed;

public abstract class LogFlags {

	/**
	 * Boolean flag under key do_not_log_to_logcat; both trailing arguments are false.
	 */
	public static final ConfigFlag doNotLogToLogcat = new ConfigFlag("do_not_log_to_logcat", Boolean.class, false, false);

}
