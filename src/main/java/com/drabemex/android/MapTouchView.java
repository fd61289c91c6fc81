/*
 * Map view whose touch handling offers each event first to two gesture detectors, then to the
 * gesture detector of each selected place overlay, and only then to the superclass.
 */
package com.drabemex.android;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

class MapTouchView extends b.b.a.a.g {
	final MainActivity activity;
	private final GestureDetector detector;
	private final GestureDetector secondDetector;
	
	MapTouchView(final MainActivity activity, final Context context,
			final GestureDetector detector, final GestureDetector secondDetector){
		super(context);
		this.activity = activity;
		this.detector = detector;
		this.secondDetector = secondDetector;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean touchIntercepted;

		// The || short-circuits, so secondDetector never sees an event that detector has already
		// consumed.
		if(detector.onTouchEvent(event) || secondDetector.onTouchEvent(event)) {
			touchIntercepted = true;
		}
		else {
			// Overlays are tried in index order; the first to consume the event ends handling and
			// skips super.
			for(int i=0; i<activity.placesCount; i++) {
				if(activity.placeSelected[i]) {
					// Let each visible place overlay handle the touch first
					if(activity.placeOverlays[i].gestureDetector.onTouchEvent(event))
						return true;
				}
			}	
			
			// Reached only when no detector and no selected overlay consumed the event.
			touchIntercepted = super.onTouchEvent(event);
		}
		

		return touchIntercepted;
	}
}
