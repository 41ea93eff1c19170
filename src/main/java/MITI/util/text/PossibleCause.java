package MITI.util.text;

/**
 * One possible cause of a message, with its resolution.
 */
public class PossibleCause
{
	private String id;
	private String description;
	private String resolution;

	/**
	 * The three strings are stored as given, without checks.
	 */
	public PossibleCause(String id, String description, String resolution)
	{
		this.id = id;
		this.description = description;
		this.resolution = resolution;
	}
}
