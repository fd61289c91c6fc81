package b.b.a.a.c;

import android.graphics.Canvas;

/**
 * Stand-in for the map library's overlay item: something a list overlay draws at its place on
 * the map.
 */
public abstract class e
{
	/**
	 * Draws the item; left and top are the world pixel coordinates of the view's top-left corner
	 * at this zoom level.
	 */
	abstract void draw(Canvas canvas, double left, double top, byte zoomLevel);
}
