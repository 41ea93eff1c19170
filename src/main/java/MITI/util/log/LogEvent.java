/*
 * Carries one event for MIRLogger.log, which prints its level, code and message, then the stack
 * trace when one was set.
 */
package MITI.util.log;

/**
 * One event to be logged by MIRLogger.
 */
public class LogEvent
{
	String message;
	String level;
	String code;
	Object source;
	Throwable stackTrace = null;

	public LogEvent(String message, String level, String code, Object source)
	{
		this.message = message;
		this.level = level;
		this.code = code;
		this.source = source;
	}

	public void setStackTrace(Throwable th)
	{
		stackTrace = th;
	}
}
