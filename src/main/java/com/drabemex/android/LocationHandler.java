package com.drabemex.android;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import org.mapsforge.android.maps.MapViewPosition;
import b.b.a.a.c.a_2;
import b.b.a.a.c.b_2;
import b.b.b.a.c;

/**
 * Listener called whenever the GPS location changes.
 */
class LocationHandler implements LocationListener {
	/**
	 * This shared overlay holds only the moving position marker. Each start and end marker gets a
	 * new overlay.
	 */
	private final a_2 overlay;
	final MainActivity activity;

	LocationHandler(MainActivity activity, a_2 overlay) {
		this.activity = activity;
		this.overlay = overlay;
	}

	/**
	 * Adds a starting point for routing to the main map.
	 */
	private void addStartMarker(c coordinates) {
		b_2 marker = activity.createMarker(R.drawable.ic_marker_green,
				coordinates);
		a_2 markerOverlay = new a_2();
		markerOverlay.a().add(marker);

		activity.mapView.getOverlays().add(markerOverlay);
		activity.mapView.c();
	}

	private void moveMarker(c coordinates) {
		b_2 marker = activity.createMarker(R.drawable.current_location, coordinates);
		overlay.a().clear();
		overlay.a().add(marker);

		// The same overlay is added again on every fix, so the overlay list grows with each
		// update.
		activity.mapView.getOverlays().add(overlay);
		activity.mapView.c();

		if (activity.followLocation) {
			MapViewPosition mapPosition = activity.mapView
					.getMapViewPosition();
            mapPosition.a(coordinates);
		}
	}

	/**
	 * Adds a final point for routing to the main map.
	 */
	private void addEndMarker(c coordinates) {
		
		b_2 marker = activity.createMarker(R.drawable.ic_marker_yellow,
				coordinates);
		a_2 markerOverlay = new a_2();
		markerOverlay.a().add(marker);
		
		activity.mapView.getOverlays().add(markerOverlay);
		activity.mapView.c();
	}

	@Override
	public void onLocationChanged(Location location) {		
		double longitude = location.getLongitude();
		double latitude = location.getLatitude();
		
		c tempPoint = new c(latitude, longitude);
		
		if (activity.followLocation) {
			MapViewPosition mapPosition = activity.mapView.getMapViewPosition();
            mapPosition.a(tempPoint);
		}
		/*
		 * a current point of zero means that no earlier fix has been recorded
		 */
		if (activity.currentPoint.a != 0.0 && activity.currentPoint.b_3 != 0.0) {

			activity.currentLocation = tempPoint;
			moveMarker(tempPoint);

			// the first result is the distance between two points
			Location.distanceBetween(activity.currentPoint.a,
					activity.currentPoint.b_3,
					tempPoint.a,
					tempPoint.b_3, activity.locationResult);
			// locationResult[0] holds the metres since the last fix, summed into distance.
			activity.distance += activity.locationResult[0];

			// getSpeed is in m/s. Multiplying by 3.6 gives km/h, so 5 m/s shows as 18.0.
			activity.addressText.setText(Math.ceil(location.getSpeed() * 3.6) + " Km/h");
			activity.currentPoint = tempPoint;
		} else {
			addStartMarker(tempPoint);
			
			// Compared by content; a null message text counts as not empty.
			if (!"".equals(activity.messageText) && !"".equals(SmsReceiver.lastMessage))
			{
				addEndMarker(activity.destination);
				activity.calculatePath(tempPoint.a,tempPoint.b_3,activity.destination.a,activity.destination.b_3);
				activity.mapView.getOverlays().add(activity.routeOverlay);
				activity.mapRef = "";
				SmsReceiver.lastMessage = "";
			}
				
			if (("".equals(activity.messageText) && !"".equals(SmsReceiver.lastMessage)))
			{
				// The SMS text is split on '*'. The first two parts are read as latitude and
				// longitude.
				activity.mapNames = SmsReceiver.lastMessage.split("\\*");
				c messagePoint = parseMessagePoint(activity.mapNames);
				if (messagePoint != null) {
					activity.destination = messagePoint;
							
					addEndMarker(activity.destination);
					activity.calculatePath(tempPoint.a,tempPoint.b_3,activity.destination.a,activity.destination.b_3);
					activity.mapView.getOverlays().add(activity.routeOverlay);
				}
				// The message is cleared even when it held no valid point, so it is read only
				// once.
				SmsReceiver.lastMessage = "";				
			}
			activity.currentPoint = tempPoint;
		}
	}

	/**
	 * Reads a latitude and longitude from the parts of a message, or returns
	 * null if they do not form a valid coordinate.
	 */
	private static c parseMessagePoint(String[] parts) {
		if (parts == null || parts.length < 2) {
			return null;
		}
		try {
			double latitude = Double.parseDouble(parts[0].trim());
			double longitude = Double.parseDouble(parts[1].trim());
			// NaN and values outside -90..90 and -180..180 are rejected. NumberFormatException is
			// caught as IllegalArgumentException.
			if (Double.isNaN(latitude) || Double.isNaN(longitude)
					|| latitude < -90 || latitude > 90
					|| longitude < -180 || longitude > 180) {
				return null;
			}
			return new c(latitude, longitude);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}
}
