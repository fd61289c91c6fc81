/*
 * Marker on the map that keeps its title, snippet, point and drawable, passes the point and
 * drawable to the b_2 superclass, and holds the mapView that MarkerOverlay's draw pass reads to
 * place it.
 */
package com.drabemex.android.marker;

import android.graphics.drawable.Drawable;

import b.b.a.a.g;

public class PlacedMarker extends b.b.a.a.c.b_2
{
	private String title;
	private String snippet;
	private b.b.b.a.c geoPoint;
	private Drawable marker;
	/**
	 * Null until setMapView is called; drawing the item needs it set.
	 */
	private g mapView;
	private int offsetX;
	private int offsetY;
	/**
	 * Starts at -128 in both constructors.
	 */
	byte state;
	
	public PlacedMarker()
	{
		super((b.b.b.a.c) null, null);
		this.offsetX = 0;
		this.offsetY = 0;
		this.title = null;
		this.snippet = null;
		this.geoPoint = null;
		this.marker = null;
		this.state = -128;
	}
	
	public PlacedMarker(String title, String snippet, b.b.b.a.c geoPoint, Drawable marker)
	{
		super(geoPoint, marker);
		this.offsetX = 0;
		this.offsetY = 0;
		this.title = title;
		this.snippet = snippet;
		this.geoPoint = geoPoint;
		this.marker = marker;
		this.state = -128;
	}
	
	public Drawable getMarker()
	{
		return marker;
	}
	
	public void setMapView(g mapView)
	{
		this.mapView = mapView;
	}
	
	public b.b.b.a.c getGeoPoint()
	{
		return geoPoint;
	}
	
	public String getTitle()
	{
		return title;
	}
	
	public String getSnippet()
	{
		return snippet;
	}
	
	public g getMapView()
	{
		return mapView;
	}
}
