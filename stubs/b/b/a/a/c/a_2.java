package b.b.a.a.c;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the map library's list overlay: its items, drawn in order.
 */
public class a_2 implements c
{
	private final List<e> items = Collections.synchronizedList(new ArrayList<e>());

	/** The items of this overlay; changes show at the next redraw. */
	public List<e> a()
	{
		return items;
	}

	@Override
	public void a(b.b.b.a.a_2 box, byte zoomLevel, Canvas canvas)
	{
		double left = b.b.b.b.c.d(box.minLongitude, zoomLevel);
		double top = b.b.b.b.c.b(box.maxLatitude, zoomLevel);
		synchronized (items)
		{
			for (e item : items)
			{
				item.draw(canvas, left, top, zoomLevel);
			}
		}
	}
}
