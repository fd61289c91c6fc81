/*
 * Close button handler for the place-details dialog. It cancels the dialog, dismisses the radial
 * menu, empties the temporary route overlay and hides the menu. It reaches the activity through
 * the PlaceInfoListener that created it.
 */
package com.drabemex.android;

import android.app.Dialog;
import android.view.View;

class PlaceDialogCloseListener implements View.OnClickListener {
    final PlaceInfoListener parent;
    private final Dialog dialog;

    PlaceDialogCloseListener(PlaceInfoListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        parent.activity.radialMenu.dismiss();
        parent.activity.tempRouteOverlay.a().clear();
        parent.activity.mapContainer.removeView(parent.activity.radialMenu);
        // Removing, hiding and re-adding the menu keeps it in mapContainer but invisible, as
        // ClearAllListener does.
        parent.activity.radialMenu.setVisibility(View.GONE);
        parent.activity.mapContainer.addView(parent.activity.radialMenu);
        parent.activity.mapView.c();
    }
}
