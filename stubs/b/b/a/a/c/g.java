package b.b.a.a.c;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Stand-in for the map library's polyline: a chain of points drawn as one line with a paint.
 */
public class g extends e
{
	private final f chain;
	private final Paint paint;

	public g(f chain, Paint paint)
	{
		this.chain = chain;
		this.paint = paint;
	}

	@Override
	void draw(Canvas canvas, double left, double top, byte zoomLevel)
	{
		Path path = new Path();
		boolean first = true;
		for (b.b.b.a.c point : chain.points)
		{
			float x = (float) (b.b.b.b.c.d(point.b_3, zoomLevel) - left);
			float y = (float) (b.b.b.b.c.b(point.a, zoomLevel) - top);
			if (first)
				path.moveTo(x, y);
			else
				path.lineTo(x, y);
			first = false;
		}
		canvas.drawPath(path, paint);
	}
}
