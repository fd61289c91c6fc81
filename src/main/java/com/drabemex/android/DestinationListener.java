/*
 * Radial-menu handler that shows a toast, closes the menu and passes activity.lastPoint to
 * setRoutePoint with code 2, where StartPointListener passes 1 for the origin.
 */
package com.drabemex.android;

import com.touchmenotapps.widget.radialmenu.menu.v1.RadialMenuItem;

/**
 * Handler for the radial menu item that sets the destination
 */
class DestinationListener implements RadialMenuItem.RadialMenuItemClickListener {
    final MainActivity activity;

    DestinationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.showToast("مقصد");

        activity.radialMenu.dismiss();
        activity.setRoutePoint(activity.lastPoint, 2);
    }
}
