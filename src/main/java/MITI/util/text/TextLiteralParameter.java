package MITI.util.text;

/**
 * Describes one parameter of a text literal.
 */
public class TextLiteralParameter
{
	private String name;
	private String type;
	private String description;

	/**
	 * The three strings are stored as given, without checks.
	 */
	public TextLiteralParameter(String name, String type, String description)
	{
		this.name = name;
		this.type = type;
		this.description = description;
	}
}
