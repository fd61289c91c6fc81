package org.mapsforge.android.maps;

import android.view.View;

import b.b.b.a.c;

/**
 * Stand-in for the map library's position model of a map view: its centre and zoom level.
 */
public class MapViewPosition
{
	private static final byte MIN_ZOOM = 1;
	private static final byte MAX_ZOOM = 22;

	/** A map position; a is its centre. */
	public static final class Position
	{
		public final c a;

		Position(c centre)
		{
			a = centre;
		}
	}

	private final View view;
	private c centre = new c(0, 0);
	private byte zoom = 15;

	public MapViewPosition(View view)
	{
		this.view = view;
	}

	/** Centres the map on the point. */
	public synchronized void a(c point)
	{
		centre = point;
		view.postInvalidate();
	}

	public synchronized Position c()
	{
		return new Position(centre);
	}

	/** The zoom level. */
	public synchronized byte d()
	{
		return zoom;
	}

	/** Zooms in by one level. */
	public synchronized void e()
	{
		if (zoom < MAX_ZOOM)
			zoom++;
		view.postInvalidate();
	}

	/** Zooms out by one level. */
	public synchronized void f()
	{
		if (zoom > MIN_ZOOM)
			zoom--;
		view.postInvalidate();
	}
}
