/*
 * Switch handler for GPS: each change fetches the LocationManager and registers locationListener,
 * and turning it off then unregisters the listener, resets currentPoint and clears the place
 * suggestion text.
 */
package com.drabemex.android;

import android.content.Context;
import android.location.LocationManager;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import b.b.b.a.c;

class GpsToggleListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;
    private final ToggleButton toggle;

    GpsToggleListener(MainActivity activity, ToggleButton toggle) {
        this.activity = activity;
        this.toggle = toggle;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Updates are requested at most every 3500 ms and 10 m, and this runs even when the switch
        // goes off; the off branch below removes them again.
        activity.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                3500, 10, activity.locationListener);

        activity.toggleChecked = toggle.isChecked();
        if (activity.toggleChecked) {
            activity.showToast("روشنGPS");
        } else {
            activity.showToast(" خاموشGPS");
            toggle.setChecked(false);

            activity.locationManager.removeUpdates(activity.locationListener);
            activity.locationManager = null;
            // LocationHandler treats a current point of 0,0 as having no earlier fix, so the first
            // update after turning GPS on again places a new start marker.
            activity.currentPoint = new c(0, 0);

            activity.mapContainer
                    .removeView(activity.placeSuggestions);
            activity.placeSuggestions.setText("");
            activity.mapContainer
                    .addView(activity.placeSuggestions);
        }
    }
}
