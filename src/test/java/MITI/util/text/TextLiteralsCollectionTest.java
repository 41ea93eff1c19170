/*
 * Checks that loadLocalizations replaces a literal's default text with the bundle entry under its
 * id, and that literals missing from the bundle keep their default text.
 */
package MITI.util.text;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;

public class TextLiteralsCollectionTest
{
	static final MessageLiteral GREETING = new MessageLiteral("1", "GREETING", "Hello {0}", 
		new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "INFO", null);
	static final MessageLiteral FAREWELL = new MessageLiteral("2", "FAREWELL", "Goodbye", null, "INFO", null);

	// localized by src/test/resources/MITI/util/text/Localized.properties
	static class Localized extends TextLiteralsCollection
	{
		protected String getDocumentId()
		{
			return "Localized";
		}

		protected void listAllTextLiterals(Map out)
		{
			out.put(GREETING.getId(), GREETING);
			out.put(FAREWELL.getId(), FAREWELL);
		}
	}

	@Test
	public void bundleTextReplacesDefault()
	{
		new Localized().loadLocalizations();
		// Parameters are applied to the localized text, so the bundle entry for id 1 must keep the
		// {0} placeholder for Anna to appear.
		assertEquals("Bonjour Anna", GREETING.createParametrizedText(new String[] { "Anna" }));
		assertEquals("Goodbye", FAREWELL.getText());
	}
}
