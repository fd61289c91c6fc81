/*
 * Holds a synchronized list of PlacedMarker items, draws each one scaled to the current zoom with
 * its title at close zoom, and finds which item a tapped point hits. The draw pass a stores the
 * last icon size in a static field that findItemIndex reads, so hit testing uses whatever size was
 * drawn last, and 0 before the first draw. Each item needs its mapView set and a BitmapDrawable
 * marker before it is drawn.
 */
package com.drabemex.android.marker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;

import b.b.a.a.g;
import b.b.a.a.p;
import b.b.b.a.e;

import java.util.ArrayList;
import java.util.List;

public class MarkerOverlay extends AbstractMarker
{
	public GestureDetector gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener());
	private final List items = new ArrayList(8);
	/**
	 * Shared by every MarkerOverlay instance; the latest draw overwrites it for all of them.
	 */
	private static int iconSize = 0;
	/**
	 * Refilled on every draw pass; the entry at zoom minus one is that zoom's icon size.
	 */
	private int[] iconSizes = new int[22];
	
	public MarkerOverlay()
	{
		this(null, true);
	}
	
	/**
	 * With autoBound the drawable is anchored at its bottom center before being stored; a null
	 * drawable is passed on untouched.
	 */
	public MarkerOverlay(Drawable drawable, boolean autoBound)
	{
		super(drawable != null && autoBound ? AbstractMarker.applyBottomCenterBounds(drawable) : drawable);
	}
	
	public int getCount()
	{
		synchronized(items)
		{
			return items.size();
		}
	}
	
	/**
	 * Returns the index of the first marker within 20 pixels of the tapped point, or -1 when
	 * nothing matches.
	 */
	public int findItemIndex(b.b.b.a.c point, g mapView, Context context)
	{
		p projection = mapView.getProjection();
		Point p = projection.a(point, null);
		Point p2 = null;
		
		int len;
		
		if(p != null && (len = this.getCount()) >= 1)
		{
			for(int i = 0; i < len; i++)
			{
				PlacedMarker item = getItem(i);
				
				if(item != null)
				{
					synchronized(item)
					{
						if(item.getGeoPoint() == null)
						{
							continue;
						}
						
						// the previous screen point is reused by the projection
						p2 = projection.a(item.getGeoPoint(), p2);
						
						if(p2 == null)
						{
							continue;
						}
						
						// The box is the scaled icon as the draw pass places it, from the point
						// down and to the right, widened by the 20 pixel tolerance.
						int left = p2.x;
						int top = p2.y;
						int right = p2.x + iconSize;
						int bottom = p2.y + iconSize;
						
						int offset = 20;
						
						// With iconSize 30 and an item at (100, 100), the box spans 80 to 150 on
						// each axis, so a tap at (140, 125) hits while one at (151, 100) misses.
						if(right >= p.x - offset && left <= p.x + offset && bottom >= p.y - offset && top <= p.y + offset)
						{
							return i;
						}
					}
				}
			}
		}
		
		return -1;
	}
	
	public e getCenterOffset(g mapView)
	{
		// The center's two coordinates are converted with d and b at the current zoom, and half
		// the view's width and height are then taken off, for example 540 and 960 for a 1080 by
		// 1920 view; draw subtracts this result from each item's converted coordinates.
		b.b.b.a.c mapCenterPoint = mapView.getMapViewPosition().c().a;
		byte zoomLevel = mapView.getMapViewPosition().d();
		double centerX = b.b.b.b.c.d(mapCenterPoint.b_3, zoomLevel);
		double centerY = b.b.b.b.c.b(mapCenterPoint.a, zoomLevel);
		centerX -= mapView.getWidth() >> 1;
		centerY -= mapView.getHeight() >> 1;
		return new e(centerX, centerY);
	}
	
	/**
	 * index must be below getCount, because getItem returns null past the end.
	 */
	public MarkerItem toMarkerItem(int index, g mapView, Context context)
	{
		PlacedMarker placedMarker = getItem(index);
		return new MarkerItem(placedMarker.getTitle(), placedMarker.getSnippet(), placedMarker.getGeoPoint(), placedMarker.getMarker());
	}
	
	/**
	 * Indexes past the end give null, and the cast requires every stored item to be a
	 * PlacedMarker.
	 */
	protected PlacedMarker getItem(int index)
	{
		synchronized(items)
		{
			return index >= items.size() ? null : (PlacedMarker) items.get(index);
		}
	}
	
	public void addItem(b.b.a.a.c.e item)
	{
		synchronized(this.items)
		{
			this.items.add(item);
		}
		
		this.refresh();
	}
	
	@Override
	@SuppressLint("NewApi")
	public void a(b.b.b.a.a_2 area, byte zoomLevel, Canvas canvas)
	{
		// icon sizes per zoom level, starting at 10 and growing by 2
		int iconSize = 10;
		
		for(int i = 0; i < 22; i++)
		{
			iconSizes[i] = iconSize;
			iconSize += 2;
		}
		
		for(int i = 0; i < this.getCount(); i++)
		{
			PlacedMarker item = getItem(i);
			
			// Each item's own mapView gives the offset, so setMapView must have been called before
			// drawing.
			e centerOffset = getCenterOffset(item.getMapView());
			
			double latitude = item.getGeoPoint().a;
			int pixelX = (int) ((b.b.b.b.c.d(item.getGeoPoint().b_3, zoomLevel)) - centerOffset.a);
			int pixelY = (int) ((b.b.b.b.c.b(latitude, zoomLevel)) - centerOffset.b);
			
			// The bounds are shifted to the item's position only for this draw and then restored,
			// so the stored bounds stay relative to the anchor and do not drift across draws.
			Rect rect = item.getMarker().copyBounds();
			int left = rect.left + pixelX;
			int top = rect.top + pixelY;
			int right = rect.right + pixelX;
			int bottom = rect.bottom + pixelY;
			item.getMarker().setBounds(left, top, right, bottom);
			item.getMarker().draw(canvas);
			item.getMarker().setBounds(rect);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTextSize(25);
			
			// Titles appear only from zoom 17 up, centered 15 pixels above the point.
			if(zoomLevel >= 17)
			{
				canvas.drawText(item.getTitle(), pixelX, pixelY - 15, paint);
			}
			
			Drawable drawable = item.getMarker();
			BitmapDrawable bitDw = ((BitmapDrawable) drawable);
			Bitmap bitmap = bitDw.getBitmap();
			// Zoom 1 gives 10 pixels and zoom 22 gives 52; zoom 0 takes zoom 1's size, and above
			// 22 indexes out of range.
			int size = iconSizes[Math.max(zoomLevel, 1) - 1];
			// The bitmap is scaled to a square of the zoom's size, 18 pixels at zoom 5 from
			// iconSizes[4], and that size is kept in the static field for findItemIndex.
			Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, size, size, true);
			MarkerOverlay.iconSize = size;
			canvas.drawBitmap(bitmap2, left, top, paint);
			
			if(bitmap2 != null && !bitmap2.isRecycled())
			{
				bitmap2.recycle();
			}
		}
	}
}
