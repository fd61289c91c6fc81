/*
 * Button handler that calls e() on the map view's position object; the zoom-out handler calls f()
 * instead.
 */
package com.drabemex.android;

import android.view.View;

class ZoomInClickListener implements View.OnClickListener {
    final MainActivity activity;

    ZoomInClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.mapView.getMapViewPosition().e();
    }
}
