package a.a.d.a;

/**
 * Stand-in for a primitive collections library's int-to-int hash map (not served under this
 * name). The project only constructs it, so only the constructor is here.
 */
public class a_2
{
	public a_2(int initialCapacity, float loadFactor, int noKeyValue, int noEntryValue)
	{
	}
}
