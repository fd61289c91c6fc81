package b.b.a.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.mapsforge.android.maps.MapViewPosition;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the map library's map view, a renderer that is not rebuilt here: it draws no map
 * tiles, only a plain background. It keeps the overlays and the position and has each overlay
 * draw itself. Its map file is a text file: the line "MAP-STANDIN 1", then the map's bounding
 * box as "minLat,minLon,maxLat,maxLon"; opening one centres the map on that box.
 */
public class g extends View
{
	static final String MAGIC = "MAP-STANDIN 1";

	private final List<b.b.a.a.c.c> overlays = Collections
			.synchronizedList(new ArrayList<b.b.a.a.c.c>());
	private final MapViewPosition position = new MapViewPosition(this);
	private final p projection = new p(this);

	public g(Context context)
	{
		super(context);
	}

	/** The stand-in shows no zoom controls of its own. */
	public void setBuiltInZoomControls(boolean show)
	{
	}

	/** The stand-in draws no map labels, so the text scale has nothing to scale. */
	public void setTextScale(float scale)
	{
	}

	public List<b.b.a.a.c.c> getOverlays()
	{
		return overlays;
	}

	/** Redraws the map; may be called from any thread. */
	public void c()
	{
		postInvalidate();
	}

	/** Opens a map file and centres the map on it. */
	public b.b.d.b.a.a_2 a(File mapFile)
	{
		if (!mapFile.canRead())
			return new b.b.d.b.a.a_2("cannot read map file: " + mapFile);
		try (BufferedReader reader = new BufferedReader(new FileReader(mapFile)))
		{
			if (!MAGIC.equals(reader.readLine()))
				return new b.b.d.b.a.a_2("not a map file: " + mapFile);
			String[] box = String.valueOf(reader.readLine()).split(",");
			if (box.length != 4)
				return new b.b.d.b.a.a_2("no bounding box in map file: " + mapFile);
			double latitude = (Double.parseDouble(box[0]) + Double.parseDouble(box[2])) / 2;
			double longitude = (Double.parseDouble(box[1]) + Double.parseDouble(box[3])) / 2;
			position.a(new b.b.b.a.c(latitude, longitude));
			return new b.b.d.b.a.a_2(null);
		}
		catch (IOException | NumberFormatException e)
		{
			return new b.b.d.b.a.a_2("invalid map file: " + mapFile + ": " + e.getMessage());
		}
	}

	public MapViewPosition getMapViewPosition()
	{
		return position;
	}

	public p getProjection()
	{
		return projection;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		canvas.drawColor(Color.rgb(242, 239, 233));
		byte zoom = position.d();
		b.b.b.a.c centre = position.c().a;
		double left = projection.left(zoom, centre);
		double top = projection.top(zoom, centre);
		b.b.b.a.a_2 box = new b.b.b.a.a_2(b.b.b.b.c.pixelXToLongitude(left, zoom),
				b.b.b.b.c.pixelYToLatitude(top, zoom));
		List<b.b.a.a.c.c> snapshot;
		synchronized (overlays)
		{
			snapshot = new ArrayList<b.b.a.a.c.c>(overlays);
		}
		for (b.b.a.a.c.c overlay : snapshot)
		{
			overlay.a(box, zoom, canvas);
		}
	}
}
