package com.drabemex.android;

import android.view.View;

/**
 * Routes from my current position to the last tapped point.
 */
class RouteButtonListener implements View.OnClickListener {
    final MainActivity activity;

    RouteButtonListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // Nothing to route to before the first tap on the map.
        if (activity.lastPoint != null && activity.setRoutePoint(activity.currentLocation, 1)) {
            // The destination is set only if setting the origin from currentLocation succeeded.
            activity.setRoutePoint(activity.lastPoint, 2);
        }
    }
}
