package com.drabemex.android;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handler for clicks on the items of the menu list
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    ItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemClicked, int position, long id) {
        // Only the list position is passed on. handleMenuAction must map each index to the order
        // of the menu entries.
        activity.handleMenuAction(position);
    }
}
