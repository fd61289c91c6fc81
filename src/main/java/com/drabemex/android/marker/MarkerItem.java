/*
 * Marker value that keeps its own title and snippet, plus copies of the point and drawable it also
 * passes to the b_2 superclass; toMarkerItem in MarkerOverlay builds one from a PlacedMarker.
 */
package com.drabemex.android.marker;

import android.graphics.drawable.Drawable;

public class MarkerItem extends b.b.a.a.c.b_2
{
	private String title;
	private String snippet;
	private b.b.b.a.c geoPoint;
	private Drawable marker;
	
	public MarkerItem()
	{
		super((b.b.b.a.c) null, null);
		title = null;
		snippet = null;
		geoPoint = null;
		marker = null;
	}
	
	public MarkerItem(String title, String snippet, b.b.b.a.c geoPoint, Drawable marker)
	{
		super(geoPoint, marker);
		this.title = title;
		this.snippet = snippet;
		this.geoPoint = geoPoint;
		this.marker = marker;
	}
	
	public String getTitle()
	{
		return title;
	}
	
	public String getSnippet()
	{
		return snippet;
	}
}
