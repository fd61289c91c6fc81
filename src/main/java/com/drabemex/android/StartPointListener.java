package com.drabemex.android;

import com.touchmenotapps.widget.radialmenu.menu.v1.RadialMenuItem;

/**
 * Handler for the radial menu item that sets the origin
 */
class StartPointListener implements RadialMenuItem.RadialMenuItemClickListener {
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
