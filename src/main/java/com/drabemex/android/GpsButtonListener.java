package com.drabemex.android;

import android.view.View;

/**
 * Shows my position, as the drawer's GPS item does.
 */
class GpsButtonListener implements View.OnClickListener {
    final MainActivity activity;

    GpsButtonListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // Uses the same menu action as the drawer's GPS item, so both paths behave alike.
        activity.handleMenuAction(4);
    }
}
