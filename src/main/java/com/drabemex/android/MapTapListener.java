package com.drabemex.android;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.drabemex.android.marker.MarkerItem;

/**
 * Handles single taps on the map: drops a marker at the tapped point, rebuilds the radial menu
 * there and collects the place groups found at that point.
 */
class MapTapListener extends GestureDetector.SimpleOnGestureListener {
	final MainActivity activity;
	
	MapTapListener(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {	
	
		activity.detailsMenuItem.setOnMenuItemPressed(activity.detailsListener);
		
		// Get coordinates from the tap event
		float mx = e.getX();
		float my = e.getY();
		b.b.a.a.p projection = activity.mapView.getProjection();
		// The tap is kept in screen pixels and converted to a map point once; the marker and the
		// place lookup both use this same point.
		activity.lastPoint = projection.a((int) mx, (int) my);
		
		// Set and draw the tapped point marker on screen
		b.b.a.a.c.b_2 item = activity.createPointMarker(activity.lastPoint, R.drawable.poi_marker_red);
		// When no marker item is returned, the overlay is not added and the map is not redrawn,
		// but the menu is still shown.
		if(item != null) {
			activity.tempRouteOverlay.a().add(item);
			activity.mapView.getOverlays().add(activity.tempRouteOverlay);
			activity.mapView.c();
		}
				
		// Clean up the old radial menu
		activity.mapContainer.removeView(activity.radialMenu);
		activity.radialMenu.dismiss();
		activity.menuItems.clear();
		
		// Show the radial menu
		activity.radialMenu.setCenterLocation((int) mx, (int) my);
		activity.radialMenu.setVisibility(View.VISIBLE);
		
		// Init the PlaceGroups table
		activity.placeGroups = new MarkerItem[ activity.placesCount ];
		for(int i=0; i<activity.placesCount; i++)
			activity.placeGroups[i] = new MarkerItem();
		int groupCount = 0;
		boolean foundAtLeastOnePlace = false;
		
		// Get candidate places for the selected location
		int placeId;
		// Found groups are packed from index 0 in overlay order, so groupCount can be lower than
		// placesCount and indexes need not match overlay indexes.
		for(int i=0; i<activity.placesCount; i++) {
			if(activity.placeSelected[i]) {
				placeId = activity.placeOverlays[i].findItemIndex(activity.lastPoint, activity.mapView, activity.appContext);
				// A place id of -1 means no place at this point for that overlay.
				if(placeId != -1) { 
					activity.placeGroups[groupCount] = activity.placeOverlays[i].toMarkerItem(placeId, activity.mapView, activity.appContext);
					groupCount++;
					foundAtLeastOnePlace = true;
				}
			}
		}
		
		// With no place found, the details menu item gets a null listener instead of the one set at
		// the start.
		if(! foundAtLeastOnePlace)
			activity.detailsMenuItem.setOnMenuItemPressed(null);
		
		activity.mapContainer.addView(activity.radialMenu);
		return true;
	}
}
