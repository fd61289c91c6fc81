/*
 * Dialog button handler that passes the selection list to the activity's filter update and then
 * closes all of its drawers.
 */
package com.drabemex.android;

import android.content.DialogInterface;

import java.util.List;

class ApplySelectionClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    /**
     * Held by reference and read only at click time, so items added to or removed from the list
     * after construction are what gets applied.
     */
    private final List selection;

    ApplySelectionClickListener(MainActivity mainActivity, List l) { activity = mainActivity; selection = l; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.updateFilters(selection);

        activity.drawerLayout.closeDrawers();
    }
}
