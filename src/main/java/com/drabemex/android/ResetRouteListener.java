package com.drabemex.android;

import com.a.a.a.a.a.d;

/**
 * Radial menu handler that re-initialises the database and sends the last point
 */
class ResetRouteListener implements d {
    final MainActivity activity;

    ResetRouteListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        // The menu closes before the database is set up again and lastPoint is sent.
        activity.radialMenu.dismiss();
        activity.initSimDb();
        activity.getPointInfo(activity.lastPoint);
    }
}
