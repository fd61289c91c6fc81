package b.b.b.a;

/**
 * Stand-in for the map library's bounding box: the area of the map that a view shows,
 * by its west and north edges.
 */
public class a_2
{
	public final double minLongitude;
	public final double maxLatitude;

	public a_2(double minLongitude, double maxLatitude)
	{
		this.minLongitude = minLongitude;
		this.maxLatitude = maxLatitude;
	}
}
