package MITI.util.log;

/**
 * The shared logger: writes each event to standard error.
 */
public class MIRLogger
{
	/**
	 * One instance for the whole JVM, created with the class.
	 */
	private static final MIRLogger logger = new MIRLogger();

	public static MIRLogger getLogger()
	{
		return logger;
	}

	/**
	 * Writes the event as "LEVEL [CODE] text", then its stack trace where one was set.
	 */
	public synchronized void log(LogEvent le)
	{
		// The method is synchronized, so one event's line and stack trace are not split by another
		// event logged here.
		System.err.println(le.level + " [" + le.code + "] " + le.message);
		if (le.stackTrace != null)
		{
			le.stackTrace.printStackTrace(System.err);
		}
	}
}
