package com.drabemex.android;

import com.a.a.a.a.a.d;

/**
 * Handler for the radial menu item that sets the origin
 */
class StartPointListener implements d {
    final MainActivity activity;

    StartPointListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.showToast("مبدا");

        activity.radialMenu.dismiss();
        // 1 marks the origin. DestinationListener passes 2 for the destination.
        activity.setRoutePoint(activity.lastPoint, 1);
    }
}
