package b.b.b.a;

/**
 * Stand-in for the map library's geographic point (the real library is not served under this
 * name): latitude in a, longitude in b_3, in degrees.
 */
public class c
{
	public final double a;
	public final double b_3;

	public c(double latitude, double longitude)
	{
		a = latitude;
		b_3 = longitude;
	}
}
