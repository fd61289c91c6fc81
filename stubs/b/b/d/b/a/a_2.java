package b.b.d.b.a;

/**
 * Stand-in for the map library's result of opening a map file: success, or an error text.
 */
public class a_2
{
	private final String error;

	public a_2(String error)
	{
		this.error = error;
	}

	/** True when the file was opened. */
	public boolean b()
	{
		return error == null;
	}

	/** The error text, or null on success. */
	public String a()
	{
		return error;
	}
}
