/*
 * Defines the SfCommon message catalogue: four message literals, each built from an id, a name, a
 * default text, optional parameters, a severity level and optional possible causes. There are two
 * nested message types. One renders fixed text, and the other fills a single string into slot 0 of
 * its text. Both prefix their global code with "SFCM_" and can return plain text, log it as a
 * LogEvent through a supplied or default MIRLogger, or return a "[code] text" string. A static
 * initializer calls loadLocalizations on a fresh instance, and listAllTextLiterals fills a given
 * map with the four literals keyed by id.
 */
package MITI.messages.SfCommon;

import MITI.util.log.LogEvent;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;
import MITI.util.text.PossibleCause;
import MITI.util.text.TextLiteralParameter;
import MITI.util.text.TextLiteralsCollection;

import java.util.Map;

/**
 * All SfCommon messages are enlisted here.
 */
public class SFCM extends TextLiteralsCollection
{

	public static final String PREFIX = "SFCM";

	/**
	 * Identifies this collection to the TextLiteralsCollection base class as "SfCommon".
	 */
	protected String getDocumentId()
	{
		return "SfCommon";
	}

	//
	// Base class for all messages from SfCommon.
	//
	public static class MessageInstance extends MessageLiteral
	{
		public MessageInstance(String id, String name, String defaultText, TextLiteralParameter[] parameters, String level, PossibleCause[] possibleCauses)
		{
			super(id, name, defaultText, parameters, level, possibleCauses);
		}

		/**
		 * Every log event and getMessage string of this type carries this prefixed code rather
		 * than the bare base code.
		 */
		public String getGlobalCode()
		{
			return "SFCM_" + super.getGlobalCode();
		}

		/**
		 * Plain text only, without the code; getMessage adds the code in front.
		 */
		public final String toString() 
		{			
			return getText();
		}
		
		/**
		 * The other three log overloads delegate here, filling in MIRLogger.getLogger() and/or a
		 * null throwable.
		 */
		public final void log(MIRLogger logger, Throwable th) 
		{
			String msg = toString();
			
			LogEvent le = new LogEvent(msg, getLevel(), getGlobalCode(), null); 
			// A stack trace is attached only when a throwable is actually passed.
			if (th != null) 
			{
				le.setStackTrace(th);
			}
			logger.log(le);
		}

		public final void log() 
		{
			log(MIRLogger.getLogger(), null);
		}
		
		public final void log(MIRLogger logger) 
		{
			log(logger, null);
		}

		public final void log(Throwable th) 
		{
			log(MIRLogger.getLogger(), th);
		}

		/**
		 * Produces "[SFCM_<base code>] <text>"; MimbErrorResponseException uses this from
		 * GENERIC_MIMB_FAILURE as its fallback message.
		 */
		public final String getMessage() 
		{
			return '[' + getGlobalCode() + "] " + toString();
		}
	}
	
	//
	// Message id=1, name='SERVICE_ISNT_INITIALIZED', type='FATAL':
	// Service is not initialized.
	//
	public static final MessageInstance SERVICE_ISNT_INITIALIZED = new MessageInstance(
		"1", // id
		"SERVICE_ISNT_INITIALIZED", // name
		"Service is not initialized.", 
		null, // parameters
		"FATAL", // level
		
		// possible causes
		new PossibleCause[] {
			new PossibleCause(
				"1", // id
				"Internal error.", // description
				"Call Vendorco technical support.")
		}
	);


	//
	// Base class for messages and parameters for SfCommon.
	//
	public static class MessageInstance_String extends MessageLiteral
	{
		/**
		 * Variant for messages whose text has one string parameter, referenced as {0} in the
		 * default texts below.
		 */
		public MessageInstance_String(String id, String name, String defaultText, TextLiteralParameter[] parameters, String level, PossibleCause[] possibleCauses)
		{
			super(id, name, defaultText, parameters, level, possibleCauses);
		}

		public String getGlobalCode()
		{
			return "SFCM_" + super.getGlobalCode();
		}


	    /**
	     * Builds the text by putting name into parameter slot 0; for UNKNOWN_SERVICE with name
	     * "export", that value goes into the {0} of "Unknown service name: {0}".
	     */
	    public final String toString(String name) 
	    {
		    Object vals = prapareForParameters();

		    setParameterValue(vals, 0, name);
		    return createParametrizedText(vals);
		}

		/**
		 * Same flow as the parameterless log, but the event text comes from toString(name); the
		 * shorter overloads below delegate here.
		 */
		public final void log(MIRLogger logger, Throwable th, String name) 
		{
			String msg = toString(name);
			
			LogEvent le = new LogEvent(msg, getLevel(), getGlobalCode(), null); 
			if (th != null) 
			{
				le.setStackTrace(th);
			}
			logger.log(le);
		}

		public final void log(String name) 
		{
			log(MIRLogger.getLogger(), null, name);
		}
		
		public final void log(MIRLogger logger, String name) 
		{
			log(logger, null, name);
		}

		public final void log(Throwable th, String name) 
		{
			log(MIRLogger.getLogger(), th, name);
		}

		/**
		 * Same "[code] text" layout as the parameterless getMessage, with name filled into the
		 * text.
		 */
		public final String getMessage(String name) 
		{
			return '[' + getGlobalCode() + "] " + toString(name);
		}
	}


	//
	// Message id=2, name='UNKNOWN_SERVICE', type='ERROR':
	// Unknown service name: {0}
	//
	public static final MessageInstance_String UNKNOWN_SERVICE = new MessageInstance_String(
		"2", // id
		"UNKNOWN_SERVICE", // name
		"Unknown service name: {0}", 
		
		// parameters
		new TextLiteralParameter[] {
			new TextLiteralParameter("0", "String", "") // name, type, description
		},
		"ERROR", // level
		
		// possible causes
		new PossibleCause[] {
			new PossibleCause(
				"1", // id
				"Client making call to a service that is not supported by this version of service provider.", // description
				"Make sure client and service provicer versions are compatible.")
		}
	);


	//
	// Message id=3, name='INTERNAL_SERVICE_ERROR', type='ERROR':
	// Service provider failed: {0}
	//
	public static final MessageInstance_String INTERNAL_SERVICE_ERROR = new MessageInstance_String(
		"3", // id
		"INTERNAL_SERVICE_ERROR", // name
		"Service provider failed: {0}", 
		
		// parameters
		new TextLiteralParameter[] {
			new TextLiteralParameter("0", "String", "") // name, type, description
		},
		"ERROR", // level
		
		// possible causes
		null
	);


	//
	// Message id=4, name='GENERIC_MIMB_FAILURE', type='ERROR':
	// MIMB request has failed.
	//
	public static final MessageInstance GENERIC_MIMB_FAILURE = new MessageInstance(
		"4", // id
		"GENERIC_MIMB_FAILURE", // name
		"MIMB request has failed.", 
		null, // parameters
		"ERROR", // level
		
		// possible causes
		null
	);



	/**
	 * Static initializers run in textual order, so the four message fields above are already
	 * assigned when this block runs; moving it above them would leave them null during this call.
	 */
	static 
	{
		new SFCM().loadLocalizations();
	}


	/**
	 * Registers each of the four literals under its own getId() value; a new message must be added
	 * here as well.
	 */
	protected void listAllTextLiterals(Map out) 
	{
		out.put(SERVICE_ISNT_INITIALIZED.getId(), SERVICE_ISNT_INITIALIZED);
		out.put(UNKNOWN_SERVICE.getId(), UNKNOWN_SERVICE);
		out.put(INTERNAL_SERVICE_ERROR.getId(), INTERNAL_SERVICE_ERROR);
		out.put(GENERIC_MIMB_FAILURE.getId(), GENERIC_MIMB_FAILURE);
	}
}
