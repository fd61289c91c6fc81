package b.b.a.a.c;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the map library's marker: a drawable at a geographic point, its bounds relative to
 * that point.
 */
public class b_2 extends e
{
	private final b.b.b.a.c point;
	private final Drawable drawable;

	public b_2(b.b.b.a.c point, Drawable drawable)
	{
		this.point = point;
		this.drawable = drawable;
	}

	/** Sets the bounds so that the bottom centre of the drawable sits on the point. */
	public static Drawable a(Drawable drawable)
	{
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
		drawable.setBounds(width / -2, -height, width - width / 2, 0);
		return drawable;
	}

	@Override
	void draw(Canvas canvas, double left, double top, byte zoomLevel)
	{
		if (point == null || drawable == null)
		{
			return;
		}
		int x = (int) (b.b.b.b.c.d(point.b_3, zoomLevel) - left);
		int y = (int) (b.b.b.b.c.b(point.a, zoomLevel) - top);
		Rect bounds = drawable.copyBounds();
		drawable.setBounds(bounds.left + x, bounds.top + y, bounds.right + x, bounds.bottom + y);
		drawable.draw(canvas);
		drawable.setBounds(bounds);
	}
}
