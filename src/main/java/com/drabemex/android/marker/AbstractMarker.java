/*
 * Base for marker overlays that keeps the default marker drawable and offers a helper that anchors
 * a drawable at its bottom center.
 */
package com.drabemex.android.marker;

import android.graphics.Point;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractMarker implements b.b.a.a.c.c
{
	private final Drawable defaultMarker;
	
	private List subscribers;
	private final Point point;
	private List snapshots;
	
	public AbstractMarker(Drawable defaultMarker)
	{
		this.defaultMarker = defaultMarker;
		this.point = new Point();
		this.snapshots = new ArrayList(8);
		this.subscribers = new ArrayList(8);
	}
	
	/**
	 * Moves the drawable's bounds so the anchor point (0,0) sits at its bottom center: a 40 by 60
	 * icon gets bounds (-20, -60, 20, 0). The same drawable is changed and returned.
	 */
	public static Drawable applyBottomCenterBounds(Drawable drawable)
	{
		drawable.setBounds(drawable.getIntrinsicWidth() / -2, -drawable.getIntrinsicHeight(), drawable.getIntrinsicWidth() / 2, 0);
		return drawable;
	}
	
	protected final void refresh()
	{
		super.toString();
	}
}
