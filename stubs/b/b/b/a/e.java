package b.b.b.a;

/**
 * Stand-in for the map library's point of two doubles (x in a, y in b).
 */
public class e
{
	public final double a;
	public final double b;

	public e(double x, double y)
	{
		a = x;
		b = y;
	}
}
