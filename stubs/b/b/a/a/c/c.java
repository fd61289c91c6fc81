package b.b.a.a.c;

import android.graphics.Canvas;

/**
 * Stand-in for the map library's overlay: the map view calls a(..) on each of its overlays when
 * it draws, with the shown area and zoom level.
 */
public interface c
{
	void a(b.b.b.a.a_2 box, byte zoomLevel, Canvas canvas);
}
