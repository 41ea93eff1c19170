package MITI.util.text;

/**
 * A message text with its id, level and parameters; "{i}" in the text stands for parameter i.
 */
public class MessageLiteral
{
	private String id;
	private String name;
	private String defaultText;
	private TextLiteralParameter[] parameters;
	private String level;
	private PossibleCause[] possibleCauses;

	// text loaded by TextLiteralsCollection.loadLocalizations(), if any
	String localizedText = null;

	public MessageLiteral(String id, String name, String defaultText, TextLiteralParameter[] parameters, String level, PossibleCause[] possibleCauses)
	{
		this.id = id;
		this.name = name;
		this.defaultText = defaultText;
		this.parameters = parameters;
		this.level = level;
		this.possibleCauses = possibleCauses;
	}

	public String getId()
	{
		return id;
	}

	public String getLevel()
	{
		return level;
	}

	/**
	 * Returns the localized text, or the default one where none was loaded.
	 */
	public String getText()
	{
		return localizedText != null ? localizedText : defaultText;
	}

	public String getGlobalCode()
	{
		return id;
	}

	/**
	 * Returns a holder with one slot per parameter.
	 */
	protected Object prapareForParameters()
	{
		// Null parameters give a holder with no slots, and the text then comes back unchanged.
		return new String[parameters == null ? 0 : parameters.length];
	}

	/**
	 * vals must come from prapareForParameters; an index at or past the parameter count throws
	 * ArrayIndexOutOfBoundsException.
	 */
	protected void setParameterValue(Object vals, int index, String value)
	{
		((String[])vals)[index] = value;
	}

	/**
	 * Returns the text with each "{i}" replaced by the value in slot i.
	 */
	protected String createParametrizedText(Object vals)
	{
		String[] values = (String[])vals;
		// getText is used, so a localized text must carry the same "{i}" placeholders.
		String text = getText();
		for (int i = 0; i < values.length; i++)
		{
			// Replaces every occurrence; an unset slot prints as "null"; "{i}" beyond the slot
			// count stays as is. Slots are applied in order, so a value holding "{1}" put in at
			// slot 0 is replaced again at slot 1.
			text = text.replace("{" + i + "}", String.valueOf(values[i]));
		}
		return text;
	}
}
