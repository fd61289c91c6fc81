/*
 * Button handler that calls f() on the map view's position object; the zoom-in handler calls e()
 * instead.
 */
package com.drabemex.android;

import android.view.View;

class ZoomOutClickListener implements View.OnClickListener {
    final MainActivity activity;

    ZoomOutClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.mapView.getMapViewPosition().f();
    }
}
