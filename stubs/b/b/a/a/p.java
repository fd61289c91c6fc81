package b.b.a.a;

import android.graphics.Point;

import b.b.b.a.c;

/**
 * Stand-in for the map library's projection: between view pixels and geographic points, Mercator
 * around the view's centre.
 */
public class p
{
	private final g view;

	p(g view)
	{
		this.view = view;
	}

	double left(byte zoom, c centre)
	{
		return b.b.b.b.c.d(centre.b_3, zoom) - (view.getWidth() >> 1);
	}

	double top(byte zoom, c centre)
	{
		return b.b.b.b.c.b(centre.a, zoom) - (view.getHeight() >> 1);
	}

	/** The point under the view pixel x, y. */
	public c a(int x, int y)
	{
		byte zoom = view.getMapViewPosition().d();
		c centre = view.getMapViewPosition().c().a;
		return new c(b.b.b.b.c.pixelYToLatitude(top(zoom, centre) + y, zoom),
				b.b.b.b.c.pixelXToLongitude(left(zoom, centre) + x, zoom));
	}

	/** The view pixels of the point, into the Point given or a new one. */
	public Point a(c point, Point out)
	{
		byte zoom = view.getMapViewPosition().d();
		c centre = view.getMapViewPosition().c().a;
		Point result = out == null ? new Point() : out;
		result.x = (int) Math.round(b.b.b.b.c.d(point.b_3, zoom) - left(zoom, centre));
		result.y = (int) Math.round(b.b.b.b.c.b(point.a, zoom) - top(zoom, centre));
		return result;
	}
}
