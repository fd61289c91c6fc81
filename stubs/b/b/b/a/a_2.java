package b.b.b.a;

/**
 * Stand-in for the map library's bounding box: the area of the map that a view shows.
 */
public class a_2
{
	public final double minLatitude;
	public final double minLongitude;
	public final double maxLatitude;
	public final double maxLongitude;

	public a_2(double minLatitude, double minLongitude, double maxLatitude, double maxLongitude)
	{
		this.minLatitude = minLatitude;
		this.minLongitude = minLongitude;
		this.maxLatitude = maxLatitude;
		this.maxLongitude = maxLongitude;
	}
}
