package MITI.util.text;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Base class of a collection of text literals, whose texts may be localized
 * by a resource bundle named after the collection's package and document id.
 */
public abstract class TextLiteralsCollection
{
	protected abstract String getDocumentId();

	/**
	 * Puts every literal of the collection into out, under its id.
	 */
	protected abstract void listAllTextLiterals(Map out);

	/**
	 * Replaces the default texts by those of the bundle for the default locale, where it has one.
	 */
	protected void loadLocalizations()
	{
		ResourceBundle bundle;
		try
		{
			// The base name uses the runtime subclass's package, e.g. MITI.util.text.Localized for
			// the test collection, and is looked up through that subclass's class loader.
			bundle = ResourceBundle.getBundle(getClass().getPackage().getName() + "." + getDocumentId(), Locale.getDefault(), getClass().getClassLoader());
		}
		catch (MissingResourceException e)
		{
			// no localization: the default texts stand
			return;
		}
		Map literals = new HashMap();
		// Keyed by id, so of two literals with the same id only the last put is localized.
		listAllTextLiterals(literals);
		for (Iterator i = literals.values().iterator(); i.hasNext(); )
		{
			MessageLiteral literal = (MessageLiteral)i.next();
			// A literal whose id is missing keeps the text it already had.
			if (bundle.containsKey(literal.getId()))
			{
				// Set on the shared literal object, so every holder of it sees the new text.
				literal.localizedText = bundle.getString(literal.getId());
			}
		}
	}
}
