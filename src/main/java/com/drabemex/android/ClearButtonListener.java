package com.drabemex.android;

import android.view.Gravity;
import android.view.View;

/**
 * The button at the top right: opens the drawer, or closes it when open.
 */
class ClearButtonListener implements View.OnClickListener {
    final MainActivity activity;

    ClearButtonListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // The same button both opens and closes the drawer on the END edge, so the current open
        // state decides which call is made.
        if (activity.drawerLayout.isDrawerOpen(Gravity.END)) {
            activity.drawerLayout.closeDrawer(Gravity.END);
        } else {
            activity.drawerLayout.openDrawer(Gravity.END);
        }
    }
}
