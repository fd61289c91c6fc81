package b.b.b.b;

/**
 * Stand-in for the map library's Mercator projection: world pixel coordinates of 256-pixel tiles
 * at a zoom level, and back.
 */
public final class c
{
	private static final int TILE_SIZE = 256;

	private c()
	{
	}

	private static double mapSize(byte zoom)
	{
		return (double) TILE_SIZE * (1L << zoom);
	}

	/** Pixel x of a longitude. */
	public static double d(double longitude, byte zoom)
	{
		return (longitude + 180) / 360 * mapSize(zoom);
	}

	/** Pixel y of a latitude. */
	public static double b(double latitude, byte zoom)
	{
		double sin = Math.sin(Math.toRadians(latitude));
		return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * mapSize(zoom);
	}

	/** Longitude of a pixel x, for the map view stand-in. */
	public static double pixelXToLongitude(double pixelX, byte zoom)
	{
		return 360 * (pixelX / mapSize(zoom) - 0.5);
	}

	/** Latitude of a pixel y, for the map view stand-in. */
	public static double pixelYToLatitude(double pixelY, byte zoom)
	{
		double y = 0.5 - pixelY / mapSize(zoom);
		return 90 - 360 * Math.atan(Math.exp(-y * 2 * Math.PI)) / Math.PI;
	}
}
