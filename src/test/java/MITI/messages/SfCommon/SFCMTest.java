/*
 * Checks the SFCM message literals: getMessage puts the bracketed code before the text and fills
 * parameters, toString gives the bare text, and log writes through MIRLogger to standard error.
 */
package MITI.messages.SfCommon;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class SFCMTest
{
	@Test
	public void messagesCarryCodeAndParameters()
	{
		assertEquals("[SFCM_4] MIMB request has failed.", SFCM.GENERIC_MIMB_FAILURE.getMessage());
		assertEquals("[SFCM_2] Unknown service name: x", SFCM.UNKNOWN_SERVICE.getMessage("x"));
		assertEquals("Service is not initialized.", SFCM.SERVICE_ISNT_INITIALIZED.toString());
	}

	@Test
	public void logWritesLevelCodeTextAndStackTrace()
	{
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		PrintStream old = System.err;
		// Standard error is swapped for a buffer so the logged lines can be read back, and the
		// finally block puts it back even if logging throws.
		System.setErr(new PrintStream(err, true));
		try
		{
			SFCM.UNKNOWN_SERVICE.log(new IllegalStateException("boom"), "x");
			SFCM.SERVICE_ISNT_INITIALIZED.log();
		}
		finally
		{
			System.setErr(old);
		}
		// The last event is read from the end because the number of stack trace lines printed
		// between the two events varies.
		String[] lines = err.toString().split("\\R");
		assertEquals("ERROR [SFCM_2] Unknown service name: x", lines[0]);
		assertEquals("java.lang.IllegalStateException: boom", lines[1]);
		assertEquals("FATAL [SFCM_1] Service is not initialized.", lines[lines.length - 1]);
	}
}
