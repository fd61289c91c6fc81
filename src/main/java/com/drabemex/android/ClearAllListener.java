/*
 * Radial-menu handler that empties the temporary route overlay, closes the radial menu and puts
 * the permanent routeOverlay back among the map view's overlays.
 */
package com.drabemex.android;

import android.view.View;

import com.touchmenotapps.widget.radialmenu.menu.v1.RadialMenuItem;

/**
 * Handler for the radial menu item that clears the temporary route
 */
class ClearAllListener implements RadialMenuItem.RadialMenuItemClickListener {
    final MainActivity activity;

    ClearAllListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.tempRouteOverlay.a().clear();
        // The menu is detached, set to GONE and attached again, so it stays a child of
        // mapContainer but hidden until shown again.
        activity.mapContainer.removeView(activity.radialMenu);
        activity.radialMenu.setVisibility(View.GONE);
        activity.mapContainer.addView(activity.radialMenu);

        activity.radialMenu.dismiss();
        activity.mapView.getOverlays().add(activity.routeOverlay);
        activity.mapView.c();
    }
}
